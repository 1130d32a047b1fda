/*
 * Stores serialized events as numbered files in per-session directories, and lists session files
 * and ids from the directories held by the file store. persistEvent encodes an event to JSON and
 * writes it under a counter-based name. It then trims that session's event files down to the
 * configured maximum. readFile and writeFile do the UTF-8 file I/O these steps rely on. The event
 * counter belongs to the instance and is shared by all calls, so names follow write order only
 * among events written through the same instance.
 */
package app.events;

import settings.SettingsProvider;

import sorting.FileComparator;

import filters.SessionFileFilter;

import files.FileProvider;

import app.util.CommonHelpers;

import app.util2.SessionEvent;

import serialization.EventSerializer;

import sessiondata.SessionSettings;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Event cache. Events are written as files into per-session directories.
 */
public final class EventCache {

	public final SessionFileStore fileStore;
	public final SettingsProvider settingsProvider;
	public final FileProvider fileProvider;

	/**
	 * Used by both readFile and writeFile, so text written by writeFile reads back with the same
	 * characters.
	 */
	public static final Charset utf8 = Charset.forName("UTF-8");

	// numbers the event files in the order they are written
	public final AtomicInteger eventCounter = new AtomicInteger(0);

	public EventCache(SessionFileStore fileStore, SettingsProvider settingsProvider,
			       FileProvider fileProvider) {

		this.fileStore = fileStore;
		this.settingsProvider = settingsProvider;
		this.fileProvider = fileProvider;
	}

	public static void deleteFiles(List<File> files) {
		for (File f : files) {
			f.delete();
		}
	}

	/**
	 * Reads in 8192-byte chunks until read returns -1 at end of file, then decodes everything as
	 * UTF-8, so the whole file is held in memory at once.
	 */
	public static String readFile(File file) throws IOException {
		final byte[] buffer = new byte[8192];

		final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		try (FileInputStream fis = new FileInputStream(file)) {
			int n;
			while ((n = fis.read(buffer)) > 0) {
				byteStream.write(buffer, 0, n);
			}
		}
		return new String(byteStream.toByteArray(), utf8);
	}

	/**
	 * FileOutputStream is opened without append, so an existing file is truncated; closing the
	 * writer in try-with-resources flushes the encoded text.
	 */
	public static void writeFile(File file, String str) throws IOException {
		try (OutputStreamWriter fileWriter = new OutputStreamWriter(
				new FileOutputStream(file), utf8)) {
			fileWriter.write(str);
		}
	}

	public final ArrayList<File> listAllFiles() {
		ArrayList<File> allSessionFiles = new ArrayList<>();

		// Open and finalized session files are merged first so that fileOrder sorts them as one
		// list.
		allSessionFiles.addAll(SessionFileStore.toFileList(((File) this.fileStore.openSessionDir).listFiles()));
		allSessionFiles.addAll(SessionFileStore.toFileList(((File) this.fileStore.finalizedSessionDir).listFiles()));

		Collections.sort(allSessionFiles, fileOrder);
		// Native session files are sorted on their own and appended, so they end up after all open
		// and finalized files whatever fileOrder would say.
		List<File> allNativeSessionFiles = SessionFileStore.toFileList(((File) this.fileStore.nativeSessionDir).listFiles());
		Collections.sort(allNativeSessionFiles, fileOrder);
		allSessionFiles.addAll(allNativeSessionFiles);
		return allSessionFiles;
	}

	/**
	 * Names under sessionDir in descending String order, e.g. "b", "a", "c" come back as "c", "b",
	 * "a".
	 */
	public final NavigableSet<String> listSessionIds() {
		return new TreeSet<>(SessionFileStore.toFileList(((File) this.fileStore.sessionDir).list()))
				.descendingSet();
	}

	public final void persistEvent(SessionEvent event, String sessionId, boolean isHighPriority) {
		SessionSettings settings = this.settingsProvider.getSettings().sessionSettings;

		String serializedEvent = EventSerializer.jsonEncoder.encode(event);
		// Zero-padded to ten digits, e.g. counter 42 gives 0000000042, so names of equal width
		// sort in the order they were written.
		String eventId = String.format(Locale.US, "%010d", this.eventCounter.getAndIncrement());
		// a trailing "_" marks a high-priority event
		String eventFileName = CommonHelpers.concatThree("event", eventId, isHighPriority ? "_" : "");
		try {
			writeFile(this.fileStore.eventFile(sessionId, eventFileName), serializedEvent);
		} catch (IOException ex) {
			// A failed write is only logged; the trimming below still runs for this session.
			Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, ex);
		}

		// Delete event files of this session beyond the configured maximum.
		SessionFileFilter eventFilter = new SessionFileFilter(5);
		File sessionDir = new File((File) this.fileStore.sessionDir, sessionId);
		sessionDir.mkdirs();
		List<File> eventFiles = SessionFileStore.toFileList(sessionDir.listFiles(eventFilter));
		// Files are deleted from the front of this order, so this comparator decides which events
		// are dropped.
		Collections.sort(eventFiles, new FileComparator(10));
		// E.g. with 12 matching files and maxEventCount 8, the first 4 in sorted order are deleted
		// and 8 remain; with 8 or fewer files nothing is deleted.
		int remaining = eventFiles.size();
		for (File eventFile : eventFiles) {
			if (remaining <= settings.maxEventCount) {
				break;
			}
			SessionFileStore.deleteFile(eventFile);
			remaining--;
		}
	}

	public static final EventSerializer eventSerializer = new EventSerializer();

	public static final int maxEvents = 15;

	public static final FileComparator fileOrder = new FileComparator(9);

	public static final SessionFileFilter eventFileFilter = new SessionFileFilter(4);
}
