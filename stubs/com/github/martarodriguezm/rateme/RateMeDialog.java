/*
 * Stand-in for the RateMe library (com.github.martarodriguezm.rateme), which Maven Central does
 * not serve: a dialog that asks the user to rate the app and offers to open its store page, to
 * share it and to send feedback by e-mail, in the colours the Builder sets. Only the members the
 * game calls.
 */
package com.github.martarodriguezm.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RateMeDialog extends DialogFragment {

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(String appPackageName, String appName) {
            args.putString("package", appPackageName);
            args.putString("name", appName);
        }

        public Builder enableFeedbackByEmail(String email) {
            args.putString("email", email);
            return this;
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt("headerBackground", color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt("bodyBackground", color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt("bodyText", color);
            return this;
        }

        public Builder setRateButtonBackgroundColor(int color) {
            args.putInt("rateBackground", color);
            return this;
        }

        public Builder setRateButtonTextColor(int color) {
            args.putInt("rateText", color);
            return this;
        }

        public Builder showAppIcon(int icon) {
            args.putInt("icon", icon);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean("share", show);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final String appName = args.getString("name");
        final String storeLink = "market://details?id=" + args.getString("package");

        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(args.getInt("bodyBackground"));

        TextView header = new TextView(getActivity());
        header.setText(appName);
        header.setGravity(Gravity.CENTER);
        header.setPadding(24, 24, 24, 24);
        header.setBackgroundColor(args.getInt("headerBackground"));
        header.setTextColor(args.getInt("bodyBackground"));
        header.setCompoundDrawablesWithIntrinsicBounds(args.getInt("icon"), 0, 0, 0);
        content.addView(header);

        TextView body = new TextView(getActivity());
        body.setText("Enjoying " + appName + "? Please rate it.");
        body.setPadding(24, 24, 24, 24);
        body.setTextColor(args.getInt("bodyText"));
        content.addView(body);

        Button rate = addButton(content, "Rate", new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
        rate.setBackgroundColor(args.getInt("rateBackground"));
        rate.setTextColor(args.getInt("rateText"));
        if (args.getBoolean("share")) {
            addButton(content, "Share", new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, appName + " " + storeLink));
        }
        if (args.getString("email") != null) {
            addButton(content, "Feedback", new Intent(Intent.ACTION_SENDTO,
                    Uri.parse("mailto:" + args.getString("email"))).putExtra(Intent.EXTRA_SUBJECT, appName));
        }
        addButton(content, "Not now", null);

        return new AlertDialog.Builder(getActivity()).setView(content).create();
    }

    /** A button that opens the intent, if one is given, and closes the dialog. */
    private Button addButton(LinearLayout content, String label, final Intent intent) {
        Button button = new Button(getActivity());
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intent != null) {
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no app on the device handles it
                    }
                }
                dismiss();
            }
        });
        content.addView(button);
        return button;
    }
}
