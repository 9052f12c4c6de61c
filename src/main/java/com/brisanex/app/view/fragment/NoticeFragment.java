/*
 * Fragment that only inflates a static layout, with no state, data loading or click handling.
 */
package com.brisanex.app.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisanex.app.R;

public class NoticeFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The container is not passed, so the root view gets default layout params from whatever
        // parent later adds it.
        return inflater.inflate(R.layout.notice, null);
    }
}
