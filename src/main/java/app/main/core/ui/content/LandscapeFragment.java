/*
 * Keeps selectedIndex as its only state: the caller sets files and the starting index, and every
 * previous or next tap goes through show. show formats the position, name and size into one string
 * and enables each button only where a neighbouring file exists.
 */
package app.main.core.ui.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.mvvm.network.apiModel.FileResponseObject;
import com.velvelio.carfriend.persian.R;

import java.util.List;

import app.databinding2.ShowImageFragBinding;

/**
 * The files of a post, one at a time from the one chosen: its name and size over a placeholder
 * (nothing is fetched), with previous and next.
 */
public class LandscapeFragment extends Fragment {

    public List<FileResponseObject> files;
    public int selectedIndex;
    public ShowImageFragBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.show_image_frag, container, false);
        binding.backBtn.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.prevBtn.setOnClickListener(v -> show(selectedIndex - 1));
        binding.nextBtn.setOnClickListener(v -> show(selectedIndex + 1));
        show(selectedIndex);
        return binding.getRoot();
    }

    public void show(int index) {
        // An index outside 0 to size-1 changes nothing; for example, with three files, next from
        // index 2 asks for 3 and returns.
        if (index < 0 || index >= files.size()) return;
        selectedIndex = index;
        FileResponseObject file = files.get(index);
        // The position is shown 1-based, so index 0 of three files reads as 1 of 3; a missing size
        // is shown as 0.
        binding.fileText.setText(getString(R.string.fileOfFilesText, index + 1, files.size(), file.getName(),
                file.getSize() == null ? 0 : file.getSize()));
        binding.prevBtn.setEnabled(index > 0);
        binding.nextBtn.setEnabled(index < files.size() - 1);
    }
}
