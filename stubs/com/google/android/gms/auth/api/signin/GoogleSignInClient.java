// Stand-in for Google sign-in's GoogleSignInClient (play-services-auth): its sign-in intent opens the local
// sign-in screen (SignInHubActivity, to be declared in the app's manifest).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class);
    }
}
