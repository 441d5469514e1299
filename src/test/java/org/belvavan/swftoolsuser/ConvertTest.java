/*
 * Drives the convert flow end to end under Robolectric: each test writes hand-built .swf files
 * into an input folder, loads them through the picker, presses Convert and checks the extracted
 * files, the dialogs and main.log. The helpers cat, le, zlib, tag and swf build a movie's bytes
 * from the inside out, so each test states only the tags it needs. Conversion finishes off the
 * main thread, so convert polls the looper until the Done toast appears.
 */
package org.belvavan.swftoolsuser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.DeflaterOutputStream;

import javax.imageio.ImageIO;

import org.belvavan.swfextractorx.R;
import org.dorlerex.OnceTask;
import org.dorlerex.ui.FilePicker;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Convert: the .swf files of the Load list are extracted into a folder each. */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    /**
     * These are the four ARGB pixels of the 2×2 image that the lossless tag in movie.swf carries,
     * read back from the PNG row by row.
     */
    private static final int[] PIXELS = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFFFF};
    /**
     * These exact bytes must come back in extract_000003.mp3; the sound tag's payload is copied
     * out unchanged.
     */
    private static final byte[] MP3_FRAME = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x44, 1, 2, 3, 4, 5, 6};

    private MainActivity activity;
    private File in;
    /**
     * Each test makes these JPEG bytes fresh; several tags embed them, and the extracted .jpg
     * files must equal them byte for byte.
     */
    private byte[] jpeg;

    @Before
    public void startWithInputFolder() throws Exception {
        // start accepts the EULA first, so the main screen is ready.
        activity = AppDriver.start().get();
        in = new File(activity.settings.path, "in");
        // mkdirs returns false if the folder already exists, so each test starts from a new, empty
        // input folder.
        assertTrue(in.mkdirs());
        // An 8×8 image with one pixel set, encoded by ImageIO, gives a small but valid JPEG.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 1, 0x336699);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        jpeg = out.toByteArray();
    }

    /**
     * Joins the parts in order; with no parts it gives an empty array, which is how swf(false)
     * makes a movie with no tags.
     */
    private static byte[] cat(byte[]... parts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part);
        }
        return out.toByteArray();
    }

    /**
     * Writes the low size bytes of value, least significant first: le(1152, 4) gives 0x80, 0x04,
     * 0, 0. Bits above size bytes are dropped.
     */
    private static byte[] le(int value, int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    /**
     * DeflaterOutputStream writes a zlib stream, header and checksum included; closing it in
     * try-with-resources finishes the stream before the bytes are read.
     */
    private static byte[] zlib(byte[] data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(out)) {
            deflater.write(data);
        }
        return out.toByteArray();
    }

    /**
     * Builds a record with the long header: the code shifted up six bits with 0x3f in the low six,
     * then the body length in four bytes. For code 87 that gives 0x15FF, written as 0xFF, 0x15.
     */
    private static byte[] tag(int code, byte[]... body) throws Exception {
        byte[] data = cat(body);
        return cat(le(code << 6 | 0x3f, 2), le(data.length, 4), data);
    }

    /** A .swf of the tags: a 0-bit frame rectangle, frame rate and count, the tags, the end tag. */
    private static byte[] swf(boolean compressed, byte[]... tags) throws Exception {
        // The trailing {0, 0} is a short header with code 0 and length 0, which closes the tag
        // list.
        byte[] body = cat(new byte[] {0, 0, 24, 1, 0}, cat(tags), new byte[] {0, 0});
        // The header is the signature, version byte 10 and the total length, where 8 counts the
        // header's own bytes. A compressed movie still records the uncompressed length, and only
        // the body after the header is deflated.
        byte[] header = cat((compressed ? "CWS" : "FWS").getBytes(StandardCharsets.US_ASCII), new byte[] {10},
                le(8 + body.length, 4));
        return cat(header, compressed ? zlib(body) : body);
    }

    /**
     * Files go straight into the input folder, so the next convert picks them up through in/.
     */
    private void write(String name, byte[] data) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(in, name))) {
            out.write(data);
        }
    }

    private void convert() throws Exception {
        // Adds in/ to the Load list through the folder button and its picker.
        AppDriver.pick(activity, R.id.btn_add_folder, true, "in/");
        activity.findViewById(R.id.btn_convert).performClick();
        // Polls for up to 400 rounds, about 10 seconds: the sleep gives the background work time,
        // and the idle lets what it posts to the main thread run.
        for (int i = 0; i < 400 && !"Done".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppDriver.idle();
            Thread.sleep(25);
        }
        // Fails here, rather than in later checks, if the run never reached Done.
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void convertExtractsEveryObjectIntoAFolderPerFile() throws Exception {
        // argb holds the four PIXELS as bytes in alpha, red, green, blue order, split with shifts
        // and deflated before going into the lossless tag.
        byte[] argb = new byte[16];
        for (int i = 0; i < 4; i++) {
            argb[i * 4] = (byte) (PIXELS[i] >>> 24);
            argb[i * 4 + 1] = (byte) (PIXELS[i] >> 16);
            argb[i * 4 + 2] = (byte) (PIXELS[i] >> 8);
            argb[i * 4 + 3] = (byte) PIXELS[i];
        }
        // The first field of each tag body is its character id, which becomes the number in the
        // output name: id 1 gives extract_000001.jpg and id 3 gives extract_000003.mp3.
        write("movie.swf", swf(true,
                tag(21, le(1, 2), jpeg),
                tag(36, le(2, 2), new byte[] {5}, le(2, 2), le(2, 2), zlib(argb)),
                tag(14, le(3, 2), new byte[] {0x2E}, le(1152, 4), le(0, 2), MP3_FRAME),
                tag(87, le(4, 2), le(0, 4), new byte[] {7, 8, 9})));
        // DefineBits takes its tables from JPEGTables; DefineBitsJPEG3 has alpha data after the
        // JPEG; DefineBitsLossless format 3 is a colour table and rows of indexes padded to 4.
        int split = 20;
        // The JPEG is split at byte 20: the tables tag gets the first part plus an end marker, and
        // id 9 gets a start marker plus the rest, and the two must be joined back into exactly
        // jpeg. Id 10 carries a 4-byte JPEG length, the JPEG, then the deflated alpha of 64 zero
        // bytes. In id 11 the byte 1 gives two colour entries of three bytes, then two rows of
        // one-byte indexes padded to four: 0, 1, 0, 0 and 1, 0, 0, 0.
        write("tables.swf", swf(false,
                tag(8, Arrays.copyOfRange(jpeg, 0, split), new byte[] {(byte) 0xFF, (byte) 0xD9}),
                tag(6, le(9, 2), new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOfRange(jpeg, split, jpeg.length)),
                tag(35, le(10, 2), le(jpeg.length, 4), jpeg, zlib(new byte[64])),
                tag(20, le(11, 2), new byte[] {3}, le(2, 2), le(2, 2), new byte[] {1},
                        zlib(new byte[] {(byte) 255, 0, 0, 0, 0, (byte) 255, 0, 1, 0, 0, 1, 0, 0, 0}))));
        convert();

        // Each input's output folder is its file name without .swf, under outputDir.
        File movie = new File(activity.settings.outputDir, "movie");
        assertArrayEquals(jpeg, Files.readAllBytes(new File(movie, "extract_000001.jpg").toPath()));
        BufferedImage png = ImageIO.read(new File(movie, "extract_000002.png"));
        assertEquals(2, png.getWidth());
        // i % 2 and i / 2 walk the 2×2 image row by row, so i = 3 is (1, 1).
        for (int i = 0; i < 4; i++) {
            assertEquals(PIXELS[i], png.getRGB(i % 2, i / 2));
        }
        assertArrayEquals(MP3_FRAME, Files.readAllBytes(new File(movie, "extract_000003.mp3").toPath()));
        // Id 4's payload is only the three bytes 7, 8, 9 that follow its le(0, 4) field.
        assertFalse("objects of 5 bytes or less are removed", new File(movie, "extract_000004.bin").exists());
        File tables = new File(activity.settings.outputDir, "tables");
        // Both ids come back as the same JPEG: 9 is rebuilt from the split tables, and 10 has its
        // alpha data left out.
        assertArrayEquals(jpeg, Files.readAllBytes(new File(tables, "extract_000009.jpg").toPath()));
        assertArrayEquals(jpeg, Files.readAllBytes(new File(tables, "extract_000010.jpg").toPath()));
        png = ImageIO.read(new File(tables, "extract_000011.png"));
        // Pixels (0, 0) and (1, 1) take colour entry 0, and the other two take entry 1, following
        // the index rows above.
        assertEquals(0xFFFF0000, png.getRGB(0, 0));
        assertEquals(0xFF0000FF, png.getRGB(1, 0));
        assertEquals(0xFF0000FF, png.getRGB(0, 1));
        assertEquals(0xFFFF0000, png.getRGB(1, 1));
        // main.log must hold the full command, naming the per-file folder with the %06d pattern
        // and the input path, and the result code.
        String log = AppDriver.log(activity);
        assertTrue(log.contains("fullcommand: swfXtract --outputformat " + movie.getPath() + "/extract_%06d.%s -a 1- "
                + new File(in, "movie.swf").getPath()));
        assertTrue(log.contains("Result: 0"));
    }

    @Test
    public void fileNameWithoutDotNamesItsFolderWhole() throws Exception {
        // The parent folder in.v2 has a dot and the file has none, so the output folder must come
        // from the file name alone and be called movie.
        File dotted = new File(activity.settings.path, "in.v2");
        assertTrue(dotted.mkdirs());
        File movie = new File(dotted, "movie");
        Files.write(movie.toPath(), swf(false, tag(87, le(6, 2), le(0, 4), "binary data".getBytes(StandardCharsets.US_ASCII))));
        // The file goes on the Load list directly; convert() still adds in/, which is empty in
        // this test.
        activity.fileList.add(movie.getPath());
        convert();
        assertTrue(new File(activity.settings.outputDir, "movie/extract_000006.bin").exists());
    }

    @Test
    public void progressCallbackRunsOnceTheTaskIsDone() throws Exception {
        // The tasks may add from another thread while this test reads, so the list is a
        // CopyOnWriteArrayList.
        final List<String> ran = new CopyOnWriteArrayList<>();
        // The callback is passed first and the task second; the expected order below shows that
        // the task runs first and that the callback sees a progress entry in its extras.
        FilePicker.runWithProgress(activity, "title", "body", new OnceTask(null) {
            @Override
            public void onExecute(Object params) {
                ran.add("callback " + (extras.get("progress") != null));
            }
        }, new OnceTask(null) {
            @Override
            public void onExecute(Object params) {
                ran.add("task");
            }
        }, true);
        // Polls the same way as convert(), up to 400 rounds of 25 ms, stopping once both entries
        // are in.
        for (int i = 0; i < 400 && ran.size() < 2; i++) {
            AppDriver.idle();
            Thread.sleep(25);
        }
        assertEquals(Arrays.asList("task", "callback true"), ran);
    }

    @Test
    public void emptyListPromptsAndConvertsNothing() {
        // With no files added, Convert shows a prompt dialog; a null toast shows that no run
        // reached Done.
        activity.findViewById(R.id.btn_convert).performClick();
        AppDriver.idle();
        assertEquals("Add some files to convert", shadowOf(AppDriver.latestDialog()).getMessage().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notASwfGivesNoOutputAndTheOthersStillConvert() throws Exception {
        // A text file with a .swf name is loaded like any other.
        write("a_bad.swf", "just text".getBytes(StandardCharsets.US_ASCII));
        write("b_good.swf", swf(false, tag(87, le(5, 2), le(0, 4), "binary data".getBytes(StandardCharsets.US_ASCII))));
        convert();
        // The bad file still gets an output folder, but it stays empty. Its run logs Result: 3 and
        // the good file's run logs Result: 0, so one failure does not stop the rest.
        assertEquals(0, new File(activity.settings.outputDir, "a_bad").list().length);
        assertTrue(new File(activity.settings.outputDir, "b_good/extract_000005.bin").exists());
        String log = AppDriver.log(activity);
        assertTrue(log.contains("Result: 3"));
        assertTrue(log.contains("Result: 0"));
    }

    @Test
    public void outputFolderThatCannotBeMadeGivesDialog() throws Exception {
        // With no tags, swf(false) is a minimal movie: the header, the frame fields and the end
        // tag.
        write("movie.swf", swf(false));
        File out = new File(activity.settings.path, "out");
        assertTrue(out.mkdir());
        // The output folder is chosen through its own button and picker.
        AppDriver.pick(activity, R.id.btn_choose_output_dir, true, "out/");
        // The chosen folder is replaced by a plain file, so no folder can be made under it.
        assertTrue(out.delete() && out.createNewFile());
        convert();
        // The message names the per-file folder, with its trailing slash, that could not be made.
        assertEquals("Failed to create output directory " + out.getPath() + "/movie/",
                shadowOf(AppDriver.latestDialog()).getMessage().toString());
    }
}
