/*
 * Stand-in for Google's sign-in service (the Play services credential provider that credentials-play-services-auth
 * would name in the merged manifest), which can't run here. Credential Manager finds it through the manifest's
 * credential provider entry; a sign-in request is kept, and answered with the sign-in result the run plays
 * (answerNextSignIn), as the account chooser would; with none, no credential is on the device.
 */
package com.google.android.gms.auth.api.identity;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class SignInStandIn implements CredentialProvider {

    private static final List<GetCredentialRequest> requests = new ArrayList<>();
    private static Credential nextAnswer;

    public SignInStandIn(Context context) {
    }

    /** The result the next sign-in request gets (the account the person picks). */
    public static synchronized void answerNextSignIn(Credential credential) {
        nextAnswer = credential;
    }

    /** The sign-in requests the app made, oldest first. */
    public static synchronized List<GetCredentialRequest> requests() {
        return new ArrayList<>(requests);
    }

    @Override
    public boolean isAvailableOnDevice() {
        // Fixed here; the Play services provider reports whether Play services can be used.
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        Credential answer;
        // The cancellation signal is ignored, so a cancelled request is still answered.
        synchronized (SignInStandIn.class) {
            requests.add(request);
            answer = nextAnswer;
            nextAnswer = null;
        }
        executor.execute(() -> {
            if (answer != null) callback.onResult(new GetCredentialResponse(answer));
            else callback.onError(new NoCredentialException("No Google account was chosen."));
        });
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        // Creating always fails here; the Play services provider can also save passwords and
        // passkeys.
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Sign-in only.")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        // Reports success without clearing or signing out anything.
        executor.execute(() -> callback.onResult(null));
    }
}
