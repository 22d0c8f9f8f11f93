// Stands for the audio editor library's FFmpegCmd (a native ffmpeg not served here): runs the
// given ffmpeg command with the ffmpeg binary that ws.schild:jave-nativebin ships for this machine.
package fm.qingting.audioeditor;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ws.schild.jave.process.ProcessWrapper;
import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;

public final class FFmpegCmd {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public interface ExecListener {
        void onFailure();

        void onProgress(float progress);

        void onSuccess();
    }

    public interface Callback extends ExecListener {
    }

    private FFmpegCmd() {
    }

    /**
     * Runs cmd (its first element names the program, "ffmpeg") on a thread of its own; progress is
     * the encoded time over durationMs, between 0 and 1.
     */
    public static void exec(String[] cmd, long durationMs, ExecListener listener) {
        Thread thread = new Thread(() -> run(cmd, durationMs, listener), "ffmpeg");
        thread.start();
    }

    private static void run(String[] cmd, long durationMs, ExecListener listener) {
        try (ProcessWrapper ffmpeg = new DefaultFFMPEGLocator().createExecutor()) {
            for (int i = 1; i < cmd.length; i++) {
                ffmpeg.addArgument(cmd[i]);
            }
            ffmpeg.execute(false, true);
            BufferedReader reader = new BufferedReader(new InputStreamReader(ffmpeg.getErrorStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = TIME.matcher(line);
                if (m.find() && durationMs > 0) {
                    double ms = (Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                            + Double.parseDouble(m.group(3))) * 1000;
                    listener.onProgress((float) Math.min(1.0, ms / durationMs));
                }
            }
            if (ffmpeg.getProcessExitCode() == 0) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        } catch (Exception e) {
            listener.onFailure();
        }
    }
}
