package me.valnerix.noteit.presentation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.databinding.LoginBinding;

import app.comments.model.LoadingState;

import app.core.EventObserver;

import app.ui.util.FragmentExtensionsKt;
import app.ui.util.ViewExtensions;

import app.navigation.StartDestination;

import me.valnerix.noteit.presentation.activity.MainActivity;
import me.valnerix.noteit.presentation.base.BaseFragment;
import me.valnerix.noteit.presentation.component.NoteItToolbar;
import me.valnerix.noteit.presentation.viewmodel.LoginViewModel;

import base.BaseViewModel;

public final class LoginFragment extends Hilt_LoginFragment {

    private final String tag;

    private final Lazy viewModelProvider;

    public LoginFragment() {
        super(me.valnerix.noteit.R.layout.fragment_login);
        tag = "SignInView";

        viewModelProvider = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class),
                new ViewModelStoreProvider(new FragmentProvider(this)), () -> getDefaultViewModelCreationExtras(), null);
    }

    public static final LoginViewModel viewModelOf(LoginFragment fragment) {
        return fragment.getViewModel();
    }

    private final LoginViewModel getViewModel() {
        return (LoginViewModel) viewModelProvider.getValue();
    }

    private final void observeViewModel() {
        class MessageObserver extends Lambda implements Function1 {
            MessageObserver() {
                super(1);
            }

            public final void showMessage(StartDestination message) {
                getNavController().navigate(message.getAction().intValue());
            }

            @Override
            public Object invoke(Object value) {
                showMessage((StartDestination) value);
                return Unit.INSTANCE;
            }
        }

        getViewModel().getLoginResult().observe(getViewLifecycleOwner(), new EventObserver<StartDestination>(new MessageObserver()));

        class StateObserver extends Lambda implements Function1 {
            StateObserver() {
                super(1);
            }

            public final void update(LoadingState state) {
                switch (state) {
                    case Loading:
                        ((LoginBinding) getBinding()).btnLogin.showLoading();
                        break;
                    case Idle:
                        ((LoginBinding) getBinding()).btnLogin.hideLoading();
                        break;
                }
            }

            @Override
            public Object invoke(Object value) {
                update((LoadingState) value);
                return Unit.INSTANCE;
            }
        }

        getViewModel().getEmailError().observe(getViewLifecycleOwner(), new EventObserver<LoadingState>(new StateObserver()));

        class ClickableObserver extends Lambda implements Function1 {
            ClickableObserver() {
                super(1);
            }

            public final void update(LoadingState state) {
                switch (state) {
                    case Loading:
                        ((LoginBinding) getBinding()).btnLogin.setClickable(false);
                        break;
                    case Idle:
                        ((LoginBinding) getBinding()).btnLogin.setClickable(true);
                        break;
                }
            }

            @Override
            public Object invoke(Object value) {
                update((LoadingState) value);
                return Unit.INSTANCE;
            }
        }

        getViewModel().getRegisterSuccess().observe(getViewLifecycleOwner(), new EventObserver<LoadingState>(new ClickableObserver()));
    }

    private static final void onLoginClick(LoginFragment fragment, View view) {
        fragment.getViewModel().login(
                ((LoginBinding) fragment.getBinding()).formLogin.getEmail(),
                ((LoginBinding) fragment.getBinding()).formLogin.getPassword()
        );
    }

    private static final void onForgotPasswordClick(LoginFragment fragment, View view) {
        fragment.getNavController().navigate(me.valnerix.noteit.R.id.action_loginFragment_to_forgotPasswordFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        class SignInObserver extends Lambda implements Function1 {
            SignInObserver() {
                super(1);
            }

            public final void onSignedIn(GoogleSignInAccount account) {
                LoginFragment.viewModelOf(LoginFragment.this).resetPassword(account.getIdToken());
            }

            @Override
            public Object invoke(Object value) {
                onSignedIn((GoogleSignInAccount) value);
                return Unit.INSTANCE;
            }
        }

        FragmentExtensionsKt.registerGoogleSignIn(this, new SignInObserver());

        return super.onCreateView(inflater, container, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        MainActivity mainActivity = getActivity() instanceof MainActivity
                ? (MainActivity) getActivity()
                : null;
        if (mainActivity != null) {
            mainActivity.hideNavigation();
        }
        NoteItToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.hide();
        }

        class LoadingObserver extends Lambda implements Function1 {
            LoadingObserver() {
                super(1);
            }

            public final void update(boolean loading) {
                if (loading) {
                    ((LoginBinding) getBinding()).btnLogin.enable();
                } else {
                    ((LoginBinding) getBinding()).btnLogin.disable();
                }
            }

            @Override
            public Object invoke(Object value) {
                update((Boolean) value);
                return Unit.INSTANCE;
            }
        }


        ((LoginBinding) getBinding()).formLogin.setValidationListener(new LoadingObserver());

        ((LoginBinding) getBinding()).btnLogin.setOnClickListener(clicked -> onLoginClick(this, clicked));

        ((LoginBinding) getBinding()).txtForgotPassword.setOnClickListener(clicked -> onForgotPasswordClick(this, clicked));

        TextView signUpText = ((LoginBinding) getBinding()).txtSignUp;

        class SignUpClickAction extends Lambda implements Function0 {
            SignUpClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                openSignUp();
                return Unit.INSTANCE;
            }

            public final void openSignUp() {
                getNavController().navigate(me.valnerix.noteit.R.id.action_loginFragment_to_signupFragment);
            }
        }

        ViewExtensions.setOnSingleClickListener$default(signUpText, '\u0000', new SignUpClickAction(), 1, (Object) null);

        observeViewModel();
    }

    @Override
    public String getScreenAnalyticsTag() {
        return this.tag;
    }

    @Override
    public List<BaseViewModel> getViewModels() {
        return CollectionsKt.listOf(getViewModel());
    }

}
