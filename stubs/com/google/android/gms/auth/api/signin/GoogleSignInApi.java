// Stand-in for Google sign-in's GoogleSignInApi (play-services-auth), reached as Auth.GoogleSignInApi: signing
// out forgets the account GoogleSignIn remembered.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {
    public PendingResult<Status> signOut(GoogleApiClient client) {
        GoogleSignIn.remember(client.getContext(), null);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS, client);
    }
}
