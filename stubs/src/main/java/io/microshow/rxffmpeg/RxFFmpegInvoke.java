/*
 * Stand-in for RxFFmpeg (not served by any registry here; the real one runs native ffmpeg). It
 * carries out the audio commands the app builds, in plain Java: decode the input (WAV or raw PCM
 * read directly, anything else through Android's MediaExtractor and MediaCodec), convert to the
 * -ac channels and -ar rate asked, and write the output the command names (raw samples for
 * "-f s16le" or a .pcm name, WAV otherwise). "-f segment -segment_time N" cuts the input into
 * N-second pieces named by the output's %02d pattern. It returns 0 and calls onFinish on success;
 * on failure it calls onError and returns 1.
 */
package io.microshow.rxffmpeg;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Locale;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /**
     * Progress is reported only once, as 100 with the input's length, after all the work is done.
     * RxFFmpeg reports progress repeatedly while ffmpeg runs.
     */
    public int runCommand(String[] command, IFFmpegListener listener) {
        try {
            long millis = run(command);
            if (listener != null) {
                listener.onProgress(100, millis);
                listener.onFinish();
            }
            return 0;
        } catch (Exception e) {
            if (listener != null) listener.onError(String.valueOf(e.getMessage()));
            return 1;
        }
    }

    /** Runs one command; returns the input's duration in milliseconds. */
    private static long run(String[] args) throws IOException {
        String input = null, format = null, output = null;
        int rate = 0, channels = 0;
        double segmentSeconds = 0;
        // Each -ar and -ac is taken as a setting for the output, wherever it stands, whereas
        // ffmpeg applies options placed before -i to the input. A codec given with -c or -acodec
        // is skipped, so the output is WAV or raw PCM whatever codec is asked for.
        for (int i = args[0].equals("ffmpeg") ? 1 : 0; i < args.length; i++) {
            String a = args[i];
            boolean hasValue = i + 1 < args.length;
            if (a.equals("-i") && hasValue) input = args[++i];
            else if (a.equals("-f") && hasValue) format = args[++i];
            else if (a.equals("-ar") && hasValue) rate = Integer.parseInt(args[++i]);
            else if (a.equals("-ac") && hasValue) channels = Integer.parseInt(args[++i]);
            else if (a.equals("-segment_time") && hasValue) segmentSeconds = Double.parseDouble(args[++i]);
            else if ((a.equals("-c") || a.equals("-acodec")) && hasValue) i++;
            else if (!a.startsWith("-")) output = a;
        }
        if (input == null || output == null) throw new IOException("no input or output in command");
        if (!new File(input).isFile()) throw new IOException(input + ": No such file");
        // With no -segment_time, pieces here are 60 seconds long; ffmpeg's segment muxer defaults
        // to 2 seconds.
        if ("segment".equals(format)) return segment(input, output, segmentSeconds > 0 ? segmentSeconds : 60);
        Pcm pcm = decode(input).convert(rate, channels);
        // Any output that is not named .pcm and not set by -f s16le becomes a WAV file, whereas
        // ffmpeg picks the container from the extension.
        boolean raw = "s16le".equals(format) || output.toLowerCase(Locale.ROOT).endsWith(".pcm");
        try (OutputStream out = new FileOutputStream(output)) {
            if (!raw) writeWavHeader(out, pcm.rate, pcm.channels, pcm.samples.length * 2);
            out.write(pcm.bytes());
        }
        return pcm.millis();
    }

    private static long segment(String input, String pattern, double seconds) throws IOException {
        if (isWav(input)) {
            Pcm pcm = decode(input);
            int frames = pcm.samples.length / pcm.channels, perPiece = (int) (seconds * pcm.rate);
            for (int start = 0, n = 0; start < frames || n == 0; start += perPiece, n++) {
                int end = Math.min(frames, start + perPiece);
                short[] piece = new short[(end - start) * pcm.channels];
                System.arraycopy(pcm.samples, start * pcm.channels, piece, 0, piece.length);
                Pcm part = new Pcm(piece, pcm.rate, pcm.channels);
                try (OutputStream out = new FileOutputStream(String.format(Locale.ROOT, pattern, n))) {
                    writeWavHeader(out, part.rate, part.channels, piece.length * 2);
                    out.write(part.bytes());
                }
            }
            return pcm.millis();
        }
        // Compressed input is copied, cut into equal byte ranges by duration (frames resynchronise).
        byte[] data = Files.readAllBytes(new File(input).toPath());
        long millis = durationMillis(input);
        int pieces = Math.max(1, (int) Math.ceil(millis / (seconds * 1000)));
        for (int n = 0; n < pieces; n++) {
            int from = (int) ((long) data.length * n / pieces), to = (int) ((long) data.length * (n + 1) / pieces);
            try (OutputStream out = new FileOutputStream(String.format(Locale.ROOT, pattern, n))) {
                out.write(data, from, to - from);
            }
        }
        return millis;
    }

    private static long durationMillis(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static boolean isWav(String path) throws IOException {
        byte[] head = new byte[12];
        try (java.io.InputStream in = new java.io.FileInputStream(path)) {
            return in.read(head) == 12 && new String(head, 0, 4, "US-ASCII").equals("RIFF")
                    && new String(head, 8, 4, "US-ASCII").equals("WAVE");
        }
    }

    private static Pcm decode(String path) throws IOException {
        if (isWav(path)) return readWav(Files.readAllBytes(new File(path).toPath()));
        // A .pcm input is read as 16 kHz mono 16-bit samples whatever the command says. ffmpeg
        // needs -f s16le before -i to read raw PCM, and then defaults to 44100 Hz unless told
        // otherwise.
        if (path.toLowerCase(Locale.ROOT).endsWith(".pcm")) {
            return new Pcm(Pcm.shorts(Files.readAllBytes(new File(path).toPath())), 16000, 1);
        }
        return decodeWithMediaCodec(path);
    }

    /**
     * Only plain 8-bit or 16-bit PCM WAV is read here; ffmpeg also decodes other sample sizes and
     * other codecs stored in WAV.
     */
    private static Pcm readWav(byte[] file) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
        int channels = 1, rate = 16000, bits = 16;
        b.position(12);
        while (b.remaining() >= 8) {
            String id = new String(file, b.position(), 4, "US-ASCII");
            b.position(b.position() + 4);
            int size = b.getInt(), body = b.position();
            if (id.equals("fmt ")) {
                if (b.getShort() != 1) throw new IOException("only PCM WAV is supported");
                channels = b.getShort();
                rate = b.getInt();
                b.position(body + 14);
                bits = b.getShort();
            } else if (id.equals("data")) {
                int n = Math.min(size, file.length - body);
                byte[] data = new byte[n];
                System.arraycopy(file, body, data, 0, n);
                if (bits == 8) {
                    short[] s = new short[n];
                    for (int i = 0; i < n; i++) s[i] = (short) (((data[i] & 0xff) - 128) << 8);
                    return new Pcm(s, rate, channels);
                }
                if (bits != 16) throw new IOException(bits + "-bit WAV is not supported");
                return new Pcm(Pcm.shorts(data), rate, channels);
            }
            b.position(body + size + (size & 1));
        }
        throw new IOException("WAV without data");
    }

    private static Pcm decodeWithMediaCodec(String path) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            MediaFormat format = null;
            for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = f;
                }
            }
            if (format == null) throw new IOException(path + ": no audio track");
            int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            try {
                while (true) {
                    if (!inputDone) {
                        int in = codec.dequeueInputBuffer(10000);
                        if (in >= 0) {
                            int n = extractor.readSampleData(codec.getInputBuffer(in), 0);
                            inputDone = n < 0;
                            codec.queueInputBuffer(in, 0, Math.max(n, 0), inputDone ? 0 : extractor.getSampleTime(),
                                    inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                            if (!inputDone) extractor.advance();
                        }
                    }
                    int index = codec.dequeueOutputBuffer(info, 10000);
                    if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        rate = codec.getOutputFormat().getInteger(MediaFormat.KEY_SAMPLE_RATE);
                        channels = codec.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    } else if (index >= 0) {
                        ByteBuffer buffer = codec.getOutputBuffer(index);
                        byte[] chunk = new byte[info.size];
                        buffer.position(info.offset);
                        buffer.get(chunk);
                        out.write(chunk, 0, chunk.length);
                        codec.releaseOutputBuffer(index, false);
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) break;
                    }
                }
            } finally {
                codec.stop();
                codec.release();
            }
            return new Pcm(Pcm.shorts(out.toByteArray()), rate, channels);
        } catch (RuntimeException e) {
            throw new IOException(path + ": cannot decode (" + e.getMessage() + ")", e);
        } finally {
            extractor.release();
        }
    }

    static void writeWavHeader(OutputStream out, int rate, int channels, int dataBytes) throws IOException {
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes("US-ASCII")).putInt(36 + dataBytes).put("WAVEfmt ".getBytes("US-ASCII"))
                .putInt(16).putShort((short) 1).putShort((short) channels).putInt(rate)
                .putInt(rate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes("US-ASCII")).putInt(dataBytes);
        out.write(h.array());
    }

    /** Interleaved 16-bit samples. */
    private static final class Pcm {
        final short[] samples;
        final int rate, channels;

        Pcm(short[] samples, int rate, int channels) {
            this.samples = samples;
            this.rate = rate;
            this.channels = Math.max(1, channels);
        }

        static short[] shorts(byte[] bytes) {
            short[] s = new short[bytes.length / 2];
            ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(s);
            return s;
        }

        byte[] bytes() {
            ByteBuffer b = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
            b.asShortBuffer().put(samples);
            return b.array();
        }

        long millis() {
            return samples.length * 1000L / channels / rate;
        }

        /** Mixes to the channel count and resamples (linearly) to the rate; 0 keeps the input's. */
        Pcm convert(int toRate, int toChannels) {
            toRate = toRate > 0 ? toRate : rate;
            toChannels = toChannels > 0 ? toChannels : channels;
            int frames = samples.length / channels;
            int outFrames = (int) ((long) frames * toRate / rate);
            short[] out = new short[outFrames * toChannels];
            for (int f = 0; f < outFrames; f++) {
                double pos = (double) f * rate / toRate;
                int i = (int) pos;
                double t = pos - i;
                for (int c = 0; c < toChannels; c++) {
                    out[f * toChannels + c] = (short) Math.round(mono(i, c, toChannels) * (1 - t)
                            + mono(Math.min(i + 1, frames - 1), c, toChannels) * t);
                }
            }
            return new Pcm(out, toRate, toChannels);
        }

        /** Frame i for output channel c: the same channel when counts match, else the mix of all. */
        private double mono(int frame, int c, int toChannels) {
            if (toChannels == channels) return samples[frame * channels + c];
            double sum = 0;
            for (int k = 0; k < channels; k++) sum += samples[frame * channels + k];
            return sum / channels;
        }
    }
}
