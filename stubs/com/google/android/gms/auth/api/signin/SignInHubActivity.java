// Stand-in for Google sign-in's sign-in screen (play-services-auth): there is no Google account service on this
// machine, so the screen signs in the one local account at once, remembers it and returns it. The account is
// named by the system property "visitors.google.account" (default "visitor@localhost").
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = System.getProperty("visitors.google.account", "visitor@localhost");
        GoogleSignIn.remember(this, email);
        setResult(RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, email));
        finish();
    }
}
