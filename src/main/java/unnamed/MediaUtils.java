/*
 * Formats millisecond durations as clock text and reads the duration of a media file from its
 * path.
 */
package unnamed;

import android.media.MediaMetadataRetriever;

import java.util.concurrent.TimeUnit;

/**
 * 媒体文件处理工具类
 * 封装视频/音频时长提取等功能
 */
public final class MediaUtils {

    /**
     * 格式化时长
     *
     * @param durationMs 时长（毫秒）
     * @return 格式化后的时长字符串（HH:mm:ss）
     */
    public static String formatDuration(long durationMs) {
        // 转换毫秒为时分秒
        long hours = TimeUnit.MILLISECONDS.toHours(durationMs);
        // Hours are not wrapped, so 3,723,000 ms gives 01:02:03 and 90,000,000 ms gives 25:00:00.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationMs) % 60;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public static long extractDurationMs(String path) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                long durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                return durationMs;
            } finally {
                retriever.release();
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
