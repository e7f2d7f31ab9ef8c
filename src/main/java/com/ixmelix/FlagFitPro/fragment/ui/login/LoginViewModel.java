/*
 * Holds the login form state and the login outcome as LiveData for the screen to observe.
 * loginDataChanged validates input and posts a LoginFormState. login asks the repository and posts
 * a LoginResult that carries either the user's display name or a failure string resource.
 */
package com.ixmelix.FlagFitPro.fragment.ui.login;

import android.util.Patterns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.fragment.data.LoginRepository;
import com.ixmelix.FlagFitPro.fragment.data.Result;
import com.ixmelix.FlagFitPro.fragment.data.model.LoggedInUser;

public class LoginViewModel extends ViewModel {

    private MutableLiveData<LoginFormState> loginFormState = new MutableLiveData<>();
    private MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();
    private LoginRepository loginRepository;

    LoginViewModel(LoginRepository loginRepository) {
        this.loginRepository = loginRepository;
    }

    LiveData<LoginFormState> getLoginFormState() {
        return loginFormState;
    }

    LiveData<LoginResult> getLoginResult() {
        return loginResult;
    }

    public void login(String username, String password) {
        // The repository call is synchronous, and LiveData.setValue below must run on the main
        // thread, so login has to be called from it.
        Result<LoggedInUser> result = loginRepository.login(username, password);

        // Any result that is not a Success becomes the generic login_failed message.
        if (result instanceof Result.Success) {
            LoggedInUser data = ((Result.Success<LoggedInUser>) result).getData();
            loginResult.setValue(new LoginResult(new LoggedInUserView(data.getDisplayName())));
        } else {
            loginResult.setValue(new LoginResult(R.string.login_failed));
        }
    }

    public void loginDataChanged(String username, String password) {
        // The username is checked before the password, so at most one error is posted at a time;
        // valid input posts a state with no errors.
        if (!isUserNameValid(username)) {
            loginFormState.setValue(new LoginFormState(R.string.invalid_username, null));
        } else if (!isPasswordValid(password)) {
            loginFormState.setValue(new LoginFormState(null, R.string.invalid_password));
        } else {
            loginFormState.setValue(new LoginFormState(true));
        }
    }

    // Username validation check
    private boolean isUserNameValid(String username) {
        if (username == null) {
            return false;
        }
        // Text containing @ must be a complete email address; anything else only needs to be
        // non-blank, so "a" passes but "  " does not.
        if (username.contains("@")) {
            return Patterns.EMAIL_ADDRESS.matcher(username).matches();
        } else {
            return !username.trim().isEmpty();
        }
    }

    // Password validation check
    private boolean isPasswordValid(String password) {
        // Length is counted after trimming and must be at least 6, e.g. " abc12 " trims to 5
        // characters and fails.
        return password != null && password.trim().length() > 5;
    }
}
