/*
 * Records uncaught exceptions as text files in a directory under the app's external cache, then
 * passes each crash on to the handler that was installed before. install makes CrashHandler the
 * process-wide default handler, and CrashHandler calls writeCrashLog. writeCrashLog resolves the
 * directory, trims old reports, and writes the process name, thread details and stack trace to a
 * timestamped crash_ file. Reports are sorted newest first by the timestamp in their names, so
 * trimming keeps the most recent ones.
 */
package app.crash

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Application
import android.content.Context
import android.os.Process
import app.logging.Logger2
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.lang.Thread.UncaughtExceptionHandler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CrashReporter {
	/**
	 * Cached result of findProcessName, filled on first use by getProcessName under the object's
	 * lock.
	 */
	private var processName: String? = null

	@JvmStatic
	fun install(app: Application) {
		// CrashHandler captures the current default handler when it is constructed, so it is built
		// before being set here in order to chain to that handler.
		Thread.setDefaultUncaughtExceptionHandler(CrashHandler(app))
	}

	private fun trimOldReports(dir: File) {
		val files: List<File> = listCrashFiles(dir)

		// Nothing is deleted at 100 reports or fewer; above that, indices 50 and up are the
		// oldest, so 130 files shrink to the newest 50.
		if (files.size <= 100) return

		for (i in 50..<files.size) {
			val file: File = files[i]

			file.delete()

			Logger2.e("Deleting file $file.")
		}
	}

	private fun getCrashDir(context: Context): File? {
		val dir: File? = context.externalCacheDir

		if (dir == null || !dir.canWrite()) {
			Logger2.warning("CrashReporter", "Cache dir can not be written to.")

			return null
		}

		val errorLogDir: File = File(dir, "app_error_log")

		// A plain file holding the directory's name would make mkdirs fail, so it is removed
		// first.
		if (errorLogDir.isFile) {
			errorLogDir.delete()
		}

		if (!errorLogDir.exists()) {
			errorLogDir.mkdirs()
		}

		return if (errorLogDir.isDirectory && errorLogDir.canWrite()) errorLogDir else null
	}

	@Synchronized
	private fun getProcessName(context: Context): String {
		if (processName == null) {
			processName = findProcessName(context, Process.myPid())
		}

		return processName!!
	}

	private fun findProcessName(context: Context, pid: Int): String {
		for (info: RunningAppProcessInfo in getRunningProcesses(context)) {
			if (info.pid != pid) continue

			return info.processName
		}

		return "unknown"
	}

	private fun getRunningProcesses(context: Context): List<RunningAppProcessInfo> {
		val am: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

		return am.runningAppProcesses ?: emptyList()
	}

	private fun listCrashFiles(dir: File): List<File> {
		val files: Array<File> = dir.listFiles() ?: return emptyList()
		// Group 1 captures the text between crash_ and .txt, which the comparator treats as the
		// timestamp.
		val matcher: Regex = Regex("(?:crash)_(.*)\\.txt")
		val list: MutableList<File> = ArrayList<File>()

		for (file: File in files) {
			if (!matcher.matches(file.getName())) continue

			list.add(file)
		}

		if (list.size > 1) {
			list.sortWith(CrashFileComparator(matcher))
		}

		return list
	}

	private fun writeCrashLog(context: Context, thread: Thread, ex: Throwable) {
		val timestamp: String? = SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.getDefault()).format(Date())
		val name: String = "crash_" + timestamp + ".txt"

		try {
			val errorLogDir: File = getCrashDir(context) ?: return

			// Trimming runs before the new file is created, so the new report is never among those
			// deleted.
			trimOldReports(errorLogDir)

			// 创建一个新的文件保存堆栈
			val errorLogFile: File = File(errorLogDir, name)

			// 如果文件夹不存在，创建文件夹
			errorLogFile.getParentFile().mkdirs()

			// 打开文件
			PrintWriter(FileWriter(errorLogFile)).use { writer ->
				// 打印进程名
				writer.printf("Process name=%s\n", getProcessName(context))
				writer.printf("Thread name=%s id=%d group=%s\n", thread.getName(), thread.getId(), thread.getThreadGroup().getName())

				// 保存log到文件中
				ex.printStackTrace(writer)
			}
		} catch (ignore: Exception) {
		}
	}

	class CrashFileComparator(private val matcher: Regex) : Comparator<File?> {
		override fun compare(o1: File?, o2: File?): Int {
			// The arguments are read in swapped order, so the sort is descending: larger timestamp
			// strings come first and index 0 is the newest report.
			val timestamp1: String? = matcher.find(o2!!.getName())?.groupValues?.getOrNull(1)
			val timestamp2: String? = matcher.find(o1!!.getName())?.groupValues?.getOrNull(1)

			return compareValues(timestamp1, timestamp2)
		}
	}

	private class CrashHandler(private val app: Application) : UncaughtExceptionHandler {
		private val defaultHandler: UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

		override fun uncaughtException(thread: Thread, ex: Throwable) {
			try {
				writeCrashLog(app, thread, ex)
			} finally {
				// The finally block hands the crash to the previous handler even when writing the
				// log throws.
				defaultHandler!!.uncaughtException(thread, ex)
			}
		}
	}
}
