package com.google.android.gms.drive;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.query.Query;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Drive of this stand-in (the Drive server can't be reached): a folder on this machine, "drive"
 * in the app's files folder. A Drive file is the file of the folder named by its title (so the
 * folder keeps one file per title), starred while a file "TITLE.starred" lies beside it; its MIME
 * type is not kept, and nothing is ever trashed.
 * Every call does its work at once and gives its result to the callback on the main thread.
 */
final class FolderDrive implements DriveApi {

    private static final Status SUCCESS = new Status(0);
    /** CommonStatusCodes.ERROR */
    private static final Status ERROR = new Status(13);

    static File folder(GoogleApiClient client) {
        File folder = new File(client.getContext().getFilesDir(), "drive");
        folder.mkdirs();
        return folder;
    }

    private static final class Outcome implements DriveContentsResult, MetadataBufferResult,
            DriveFolder.DriveFileResult, DriveResource.MetadataResult {
        final Status status;
        DriveContents contents;
        MetadataBuffer buffer;

        Outcome(Status status) {
            this.status = status;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public DriveContents getDriveContents() {
            return contents;
        }

        @Override
        public MetadataBuffer getMetadataBuffer() {
            return buffer;
        }

        @Override
        public void release() {
            buffer = null;
        }
    }

    /** The result, whose type (an Outcome is every kind) the caller's return type gives. */
    @SuppressWarnings("unchecked")
    private static <R extends Result> PendingResult<R> done(Result result) {
        return new PendingResult<R>() {
            @Override
            public void setResultCallback(ResultCallback<? super R> callback) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onResult((R) result));
            }
        };
    }

    private static Metadata metadataOf(File file) {
        return new Metadata() {
            @Override
            public DriveId getDriveId() {
                return new DriveId(file);
            }

            @Override
            public String getTitle() {
                return file.getName();
            }

            @Override
            public Date getModifiedDate() {
                return new Date(file.lastModified());
            }

            @Override
            public boolean isStarred() {
                return new File(file.getPath() + ".starred").isFile();
            }

            @Override
            public boolean isTrashed() {
                return false;
            }
        };
    }

    @Override
    public PendingResult<MetadataBufferResult> query(GoogleApiClient client, Query query) {
        List<Metadata> found = new ArrayList<>();
        for (File file : folder(client).listFiles()) {
            if (file.isFile() && !file.getName().endsWith(".starred") && query.matches(metadataOf(file))) {
                found.add(metadataOf(file));
            }
        }
        Outcome outcome = new Outcome(SUCCESS);
        outcome.buffer = new MetadataBuffer() {
            @Override
            public Metadata get(int index) {
                return found.get(index);
            }

            @Override
            public int getCount() {
                return found.size();
            }
        };
        return done(outcome);
    }

    /** New contents are kept in memory until createFile writes them. */
    @Override
    public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Outcome outcome = new Outcome(SUCCESS);
        outcome.contents = new Contents(null, bytes);
        return done(outcome);
    }

    @Override
    public DriveFolder getRootFolder(GoogleApiClient client) {
        return new Resource(folder(client));
    }

    /** The bytes of a file to read (opened) or to write (new). */
    static final class Contents implements DriveContents {
        final File file;
        final ByteArrayOutputStream bytes;

        Contents(File file, ByteArrayOutputStream bytes) {
            this.file = file;
            this.bytes = bytes;
        }

        @Override
        public InputStream getInputStream() {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public OutputStream getOutputStream() {
            return bytes;
        }
    }

    /** A Drive file, or the root folder (the drive's folder itself). */
    static final class Resource implements DriveFile, DriveFolder {
        private final File file;

        Resource(File file) {
            this.file = file;
        }

        /** The file is at hand, so there is no download to report progress of. */
        @Override
        public PendingResult<DriveContentsResult> open(GoogleApiClient client, int mode, DownloadProgressListener listener) {
            if (!file.isFile()) {
                return done(new Outcome(ERROR));
            }
            Outcome outcome = new Outcome(SUCCESS);
            outcome.contents = new Contents(file, null);
            return done(outcome);
        }

        @Override
        public PendingResult<DriveFileResult> createFile(GoogleApiClient client, MetadataChangeSet changeSet, DriveContents contents) {
            File created = new File(file, changeSet.title);
            try (FileOutputStream out = new FileOutputStream(created)) {
                ((Contents) contents).bytes.writeTo(out);
            } catch (IOException e) {
                return done(new Outcome(ERROR));
            }
            star(created, Boolean.TRUE.equals(changeSet.starred));
            return done(new Outcome(SUCCESS));
        }

        @Override
        public PendingResult<Status> delete(GoogleApiClient client) {
            new File(file.getPath() + ".starred").delete();
            return done(file.delete() ? SUCCESS : ERROR);
        }

        /** Of the metadata, only the star changes here. */
        @Override
        public PendingResult<MetadataResult> updateMetadata(GoogleApiClient client, MetadataChangeSet changeSet) {
            if (!file.isFile()) {
                return done(new Outcome(ERROR));
            }
            if (changeSet.starred != null) {
                star(file, changeSet.starred);
            }
            return done(new Outcome(SUCCESS));
        }

        private static void star(File file, boolean starred) {
            File mark = new File(file.getPath() + ".starred");
            try {
                if (starred) {
                    mark.createNewFile();
                } else {
                    mark.delete();
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
