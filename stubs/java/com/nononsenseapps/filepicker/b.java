/*
 * Replacement for the file picker library's picker fragment (the library is not served), written
 * from the app's callers. It lists the current folder (".." goes up, a folder opens), and lets
 * the user pick one file, several files when several are allowed, or the current folder in folder
 * mode. OK returns RESULT_OK: several picks as ClipData of file URIs with ALLOW_MULTIPLE true, one
 * as the data URI. Cancel, like back, returns RESULT_CANCELED.
 */
package com.nononsenseapps.filepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the entries list in step with the adapter rows, so a tapped row's position indexes entries
 * directly. show rebuilds entries from a folder and clears any picks: first the parent when there
 * is one, then the subfolders, then, in file mode, the files a(File) accepts, with each group
 * sorted by path. In single mode a file tap finishes at once. In multiple mode, taps toggle picks
 * until OK.
 */
public class b extends Fragment {
    public static final int MODE_FILE = 0;
    public static final int MODE_DIR = 1;

    private File currentDir;
    private int mode;
    private boolean multiple;
    private final List<File> entries = new ArrayList<>();
    private final Set<File> picked = new LinkedHashSet<>();
    private ArrayAdapter<String> adapter;
    private TextView pathView;

    /** Sets the start folder, the mode and whether several files may be picked. */
    public void a(String path, int mode, boolean singleMode, boolean mult) {
        this.currentDir = new File(path != null ? path : "/");
        this.mode = mode;
        this.multiple = mult && !singleMode;
    }

    /** Whether a file is offered in file mode. */
    protected boolean a(File file) {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(getActivity());
        root.addView(pathView);
        ListView list = new ListView(getActivity());
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEntryClick(entries.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.addView(button(android.R.id.button2, "Cancel"));
        buttons.addView(button(android.R.id.button1, "OK"));
        root.addView(buttons);
        show(currentDir);
        return root;
    }

    private Button button(int id, String text) {
        Button button = new Button(getActivity());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == android.R.id.button1) {
                    finishWithPicks();
                } else {
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();
                }
            }
        });
        return button;
    }

    private void onEntryClick(File entry) {
        if (entry.isDirectory()) {
            show(entry);
        } else if (!multiple) {
            picked.clear();
            picked.add(entry);
            finishWithPicks();
        } else {
            if (!picked.remove(entry)) {
                picked.add(entry);
            }
            refresh();
        }
    }

    private void show(File dir) {
        currentDir = dir;
        picked.clear();
        entries.clear();
        File parent = dir.getParentFile();
        if (parent != null) {
            entries.add(parent);
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory()) {
                    entries.add(file);
                }
            }
            for (File file : files) {
                if (mode == MODE_FILE && file.isFile() && a(file)) {
                    entries.add(file);
                }
            }
        }
        refresh();
    }

    private void refresh() {
        pathView.setText(currentDir.getAbsolutePath());
        adapter.clear();
        for (int i = 0; i < entries.size(); i++) {
            File entry = entries.get(i);
            if (i == 0 && entry.equals(currentDir.getParentFile())) {
                adapter.add("..");
            } else if (entry.isDirectory()) {
                adapter.add(entry.getName() + "/");
            } else {
                adapter.add((picked.contains(entry) ? "[x] " : "[ ] ") + entry.getName());
            }
        }
    }

    private void finishWithPicks() {
        if (mode == MODE_DIR) {
            picked.clear();
            picked.add(currentDir);
        }
        if (picked.isEmpty()) {
            return;
        }
        Intent result = new Intent();
        if (multiple) {
            ClipData clip = null;
            for (File file : picked) {
                ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
                if (clip == null) {
                    clip = new ClipData("picks", new String[0], item);
                } else {
                    clip.addItem(item);
                }
            }
            result.setClipData(clip);
            result.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        } else {
            result.setData(Uri.fromFile(picked.iterator().next()));
        }
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }
}
