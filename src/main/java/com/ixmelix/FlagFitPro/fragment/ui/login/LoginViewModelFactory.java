/*
 * Builds LoginViewModel with a repository obtained from LoginRepository.getInstance over a new
 * LoginDataSource, because the default provider cannot supply that constructor argument.
 */
package com.ixmelix.FlagFitPro.fragment.ui.login;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixmelix.FlagFitPro.fragment.data.LoginDataSource;
import com.ixmelix.FlagFitPro.fragment.data.LoginRepository;

/**
 * ViewModel provider factory to instantiate LoginViewModel.
 * Required given LoginViewModel has a non-empty constructor
 */
public class LoginViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Any other ViewModel class is refused with IllegalArgumentException; the unchecked cast
        // matches the class just tested.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(LoginRepository.getInstance(new LoginDataSource()));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
