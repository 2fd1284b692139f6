/*
 * Adapts a file tap into a Kotlin Function0: invoke passes the FileItem given at construction to
 * ArchiveFileSearchFragment.onFileClicked and then returns Unit.INSTANCE, the value a
 * Unit-returning Kotlin function gives back.
 */
package com.lornelix.core.ui.files.archive.search;

import com.lornelix.core.component.files.EenFilesRecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ArchiveFileSearchOpenCallback implements Function0 {
    public final ArchiveFileSearchFragment fragment;
    public final EenFilesRecyclerView.FileItem item;

    public ArchiveFileSearchOpenCallback(ArchiveFileSearchFragment archiveFileSearchFragment, EenFilesRecyclerView.FileItem fileItem) {
        this.fragment = archiveFileSearchFragment;
        this.item = fileItem;
    }

    @Override
    public final Object invoke() {
        // Each invoke repeats this call with the same stored item, so calling it twice opens the
        // same file twice.
        this.fragment.onFileClicked(this.item);
        return Unit.INSTANCE;
    }
}
