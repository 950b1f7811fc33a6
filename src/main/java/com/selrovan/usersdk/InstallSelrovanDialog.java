/*
 * Shows a non-cancelable, untitled dialog built from a layout looked up by name. It exposes one
 * hook for the install button's click handler. The constructor registers the package name first so
 * that the name lookups in onCreate resolve.
 */
package com.selrovan.usersdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selrovan.util.Res;

public class InstallSelrovanDialog extends Dialog {
    TextView installButton;

    public InstallSelrovanDialog(Context context) {
        super(context);
        Res.setPkgName(context.getPackageName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal has to be requested before setContentView, which is why it comes first
        // here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setContentView(Res.getValue("layout",
                "yyh_install_selrovan_framework"));

        installButton = (TextView) findViewById(Res.getValue("id",
                "tv_btn_install_selrovan"));
    }
    
    /**
     * installButton is only assigned in onCreate, so this must be called after the dialog has been
     * created (shown), otherwise installButton is still null.
     */
    public void setInstallListener(View.OnClickListener listener)
    {
        installButton.setOnClickListener(listener);
    }
}
