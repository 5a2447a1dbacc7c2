/*
 * Base fragment that inflates the subclass layout, binds ButterKnife fields to it, and then runs
 * initView and initData before handing the view back.
 */
package com.velbevel.NetEducation.yuhan.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

public abstract class BaseFragment extends Fragment {

    public View view;
    Unbinder unbinder;
    public List<String> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through the activity with no parent, so the inflater and container passed in go
        // unused.
        view = View.inflate(getActivity(), setLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    public
    abstract int setLayoutId();
    protected abstract void initData();

    /**
     * Runs initRecycView, then initAdapter, which subclasses can override.
     */
    public void initView() {
        initRecycView();
        initAdapter();
    }
    private void initRecycView(){
    }

    public void initAdapter() {
    }
}
