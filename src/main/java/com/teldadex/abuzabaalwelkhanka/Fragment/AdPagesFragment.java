/*
 * A fragment that displays one text, kept in its arguments so the text survives when the system
 * re-creates the fragment.
 */
package com.teldadex.abuzabaalwelkhanka.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.teldadex.abuzabaalwelkhanka.databinding.FragmentAdPagesBinding;

/**
 * One page of AdsActivity: shows the text it was created with.
 */
public class AdPagesFragment extends Fragment {
    private static final String ARG_TEXT = "text";

    /**
     * Factory that puts the text into the arguments, where onCreateView reads it back.
     */
    public static AdPagesFragment newInstance(String text, int index) {
        AdPagesFragment fragment = new AdPagesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentAdPagesBinding binding = FragmentAdPagesBinding.inflate(inflater, container, false);
        // Depends on the arguments set by newInstance.
        binding.adText.setText(getArguments().getString(ARG_TEXT));
        return binding.getRoot();
    }
}
