/*
 * Shows a fixed layout and holds no state and no logic beyond inflating the view.
 */
package com.brisanex.app.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisanex.app.R;

public class NotUseYHQFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // Inflating with a null root ignores the container, so the layout's root layout_*
        // attributes are not applied when it is attached.
        return inflater.inflate(R.layout.not_use, null);
    }
}
