/*
 * Lets the player edit a manager name in a dialog. The current name fills the text field, a
 * watcher copies each edit into the public name field, and getName returns that field. An empty
 * field is stored as the default manager-name string instead of "".
 */
package com.bratatec.btm.bethemanager2019;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.EditText;

public class profileNameDialog extends Dialog {

    public Activity c;
    public Dialog d;
    public String name;

    public profileNameDialog(Activity a, String managerName) {
        super(a);
        this.c = a;
        name = managerName;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.profile_name_dialog);

        final EditText editText = (EditText) findViewById(R.id.profilename_editText);

        // Set before the watcher is attached, so this initial text skips the empty-name fallback;
        // an empty managerName stays empty until the user edits.
        editText.setText(name);

        // an empty name falls back to the default manager name
        editText.addTextChangedListener(new TextWatcher() {
            // All three callbacks apply the same rule. afterTextChanged runs last for each edit,
            // so the stored name ends up as the text after the change, overwriting what
            // beforeTextChanged stored from the old text.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                name = s.toString();
                if (s.toString().length() == 0) {
                    name = c.getApplicationContext().getResources().getString(R.string.insertmanager_thenewmister);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                name = s.toString();
                if (s.toString().length() == 0) {
                    name = c.getApplicationContext().getResources().getString(R.string.insertmanager_thenewmister);
                }
            }

            public void afterTextChanged(Editable s) {
                name = s.toString();
                if (s.toString().length() == 0) {
                    name = c.getApplicationContext().getResources().getString(R.string.insertmanager_thenewmister);
                }
            }
        });

    }

    public String getName() {
        return name;
    }
}
