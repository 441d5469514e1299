package org.dorlerex.ads;

import android.location.Location;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.dorlerex.Logger;

/**
 * Deprecated; the constructor ignores every argument and keeps no state.
 */
@Deprecated
public class AdUtils {

    public AdUtils(final Date dob, final int gender, final Set<String> keywords, final boolean isTestingNeeded,
            final Location location) {
    }

    /**
     * Loads a native ad into the view with the given id.
     * 
     * @param v
     *            the view that holds the ad view
     * @param bannerId
     *            the id of the ad view
     */
    public static void loadNativeAd(final View v, final int bannerId, final String[] devIds) {
        // Any failure, including a missing or wrongly typed view, is logged and swallowed, so the
        // caller never sees an exception.
        try {
            final NativeExpressAdView adView;
            adView = (NativeExpressAdView) v.findViewById(bannerId);
            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new NativeAdListener());
        } catch (final Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Recursively collect all files from the directory and its subfolders
     * matching one of the extensions.
     * 
     * @param dir
     *            the parent directory
     * @param files
     *            the array list to collect the files into
     * @param exts
     *            a list of extensions to match, all lower case (without the
     *            starting dot). If <code>null</code> then all files are added.
     * @param skipNoMedia
     *            If true does not process folders containing '.nomedia' file
     */
    public static void collectFiles(final File dir, final List<File> files, final String[] exts,
            final boolean skipNoMedia) {
        // If dir is not a readable directory, listFiles returns null and the loop throws. The
        // exception is caught and logged, and files already added stay in the list.
        try {
            final File[] listFiles = dir.listFiles();
            // Any non-directory entry whose name ends with ".nomedia" skips this whole folder,
            // including its subfolders.
            if (skipNoMedia) {
                for (final File file : listFiles) {
                    if (!file.isDirectory()) {
                        if (file.getName().endsWith(".nomedia")) {
                            return;
                        }
                    }
                }
            }
            for (final File file : listFiles) {
                if (file.isDirectory()) {
                    // Recurses with the same list and settings, so results from the whole tree
                    // accumulate in one list.
                    collectFiles(file, files, exts, skipNoMedia);
                } else {
                    if (exts == null) {
                        files.add(file);
                    } else {
                        String sName = file.getName();
                        if (sName.contains("/")) {
                            sName = sName.substring(sName.lastIndexOf('/') + 1);
                        }
                        // A name without a dot is compared whole. For example, "Song.MP3" yields
                        // "mp3" and "README" yields "readme".
                        final int lastDot = sName.lastIndexOf(".");
                        if (lastDot != -1) {
                            sName = sName.substring(lastDot + 1);
                        }
                        sName = sName.toLowerCase(Locale.ENGLISH);
                        // A duplicated entry in exts adds the same file once per match.
                        for (final String ext : exts) {
                            if (sName.equals(ext)) {
                                files.add(file);
                            }
                        }
                    }
                }
            }
        } catch (final Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Check whether the local file exists.
     * 
     * @param strFile
     *            the local file path.
     * @return <code>true</code> if file exists and <code>false</code> otherwise
     */
    public static boolean fileExists(final String strFile) {
        boolean bExists = false;
        // A null path returns false without touching the file system.
        if (strFile != null) {
            try {
                final File file = new File(strFile);
                bExists = file.exists();
            } catch (final Exception e) {
                Logger.logException(e);
            }
        }
        return bExists;
    }

    /**
     * Reads all data from the provided stream and returns it as a
     * <code>byte[]</code> array. The stream gets closed if any data were read.
     * If there are no data read then null is returned.
     * 
     * @param is
     *            the stream
     * @return the bytes read from the stream
     * @throws IOException
     *             if reading fails
     */
    public static byte[] readStream(final InputStream is) throws IOException {
        // Reads in 512-byte chunks until end of stream.
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final int nBufferSize = 512;
        final byte[] buffer = new byte[nBufferSize];
        while (true) {
            final int n = is.read(buffer, 0, nBufferSize);
            if (n == -1) {
                break;
            }
            baos.write(buffer, 0, n);
        }
        byte[] bytes = baos.toByteArray();
        // An empty stream returns null and leaves the stream open, so the caller must close it in
        // that case.
        if (bytes.length == 0) {
            bytes = null;
        } else {
            is.close();
        }
        return bytes;
    }

}
