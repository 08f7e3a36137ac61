/*
 * Inflates the fixed management_fragment layout and nothing more: there is no data loading,
 * listener or state, and the empty public constructor lets the framework recreate the fragment.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.base.AbstractFragment;

/**
 * The management tab (MainPageType.MANAGEMENT); MainActivity does not add it at present.
 */
public class ManagementFragment extends AbstractFragment {

    public ManagementFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.management_fragment, container, false);
    }
}
