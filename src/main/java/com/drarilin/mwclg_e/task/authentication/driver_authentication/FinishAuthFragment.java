/*
 * Shows the final authentication step, whose commit button opens the home screen and closes the
 * authentication activity. The layout is wrapped in a LoadingView, which ButterKnife binds and
 * which becomes the fragment's view.
 */
package com.drarilin.mwclg_e.task.authentication.driver_authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseFragment;
import com.drarilin.mwclg_e.task.home.HomeActivity;
import com.drarilin.mwclg_e.view.LoadingView;

public class FinishAuthFragment extends BaseFragment {

    @BindView(R.id.commit_text)
    TextView commitTev;
    public LoadingView mLoadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLoadingView = new LoadingView(getActivity(), R.layout.fragment_auth_finish);
        ButterKnife.bind(this,mLoadingView);
        initFragment();
        return mLoadingView;
    }



    /**
     * finish() closes the host activity, so going back from the home screen does not return to
     * these steps.
     */
    public void initFragment(){
        commitTev.setOnClickListener(v ->{
            startActivity(new Intent(getActivity(), HomeActivity.class));
            getActivity().finish();

        });
    }

}
