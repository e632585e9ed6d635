#!/usr/bin/env bash
# Unpacks the AndroidX/Material AARs that Maven copied, compiles every resource with Debian's aapt
# into R classes and a resource package, and writes Robolectric's test_config.properties.
# Usage: tools/resources.sh BUILD_DIR   (called by Maven in generate-sources)
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
out=$1
aars=$out/aars
mkdir -p "$out/aar" "$out/generated-sources/r" "$out/classes" "$out/test-classes/com/android/tools" "$out/test-libs"
res_args=() pkgs=()
for f in "$aars"/*.aar; do
  name=$(basename "$f" .aar)
  dir=$out/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$f" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt2-only forms that Debian's aapt does not read
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
      find "$dir/res" -path '*layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
    fi
  fi
  case "$name" in
    monitor-*|espresso-idling-resource-*) [ -f "$dir/classes.jar" ] && cp "$dir/classes.jar" "$out/test-libs/${name%%-[0-9]*}.jar"; continue ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$out/classes" && rm -rf "$out/classes/META-INF"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  --extra-packages "$extra" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.bratatec.btm.bethemanager2019
PROPS
