package com.pridenia.coppergate;

import static com.pridenia.coppergate.AppTestSupport.prefs;
import static com.pridenia.coppergate.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.form.listeners.FolderItem;
import app.form.listeners.FolderListAdapter;
import app.form.listeners.VideoDatabaseHelper;

import backend.StubServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Offline course browsing: Explorer, SubjectExplorer, ChapterExplorer and Videoexplorer. */
@RunWith(RobolectricTestRunner.class)
public class CourseBrowsingTest {

    private static final String KEY = "44b01a8463fcf05113edfd6396dad4fb";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubServer.start();
        prefs().edit().putString("student_id", "1").putString("class_id", "10").commit();
    }

    private void fillDatabase() {
        VideoDatabaseHelper db = new VideoDatabaseHelper(app);
        db.insertPack("1", "Science Pack", KEY, "10", "1");
        db.insertVideo("101", "1", "Lesson1.mp4", "00:00:03", "30", "0", "1", "Science", "Physics", "Motion");
        db.insertVideo("102", "1", "Lesson2.mp4", "00:00:03", "40", "40", "1", "Science", "Physics", "Motion");
        db.insertVideo("103", "1", "Lesson7.mp4", "00:00:03", "30", "5", "1", "Science", "Physics", "Motion");
        db.insertVideo("104", "1", "Orphan.mp4", "00:00:03", "30", "0", "9", "Science", "Physics", "Motion");
        db.insertVideo("105", "1", "Deep.mp4", "00:00:03", "30", "0", "1", "Science", "Physics", "Motion");
        db.insertVideo("106", "1", "Lesson3.mp4", "00:00:03", "30", "0", "1", "Science", "Physics", "Waves");
        db.insertVideo("107", "1", "Lesson4.mp4", "00:00:03", "30", "0", "1", "Science", "Chemistry", "Atoms");
        db.insertVideo("201", "1", "Lesson5.mp4", "00:00:03", "30", "0", "1", "Mathematics", "Algebra", "Equations");
        db.close();
    }

    private static List<String> rows(RecyclerView list, int textId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.rows.getChildCount(); i++) {
            names.add(((TextView) list.rows.getChildAt(i).findViewById(textId)).getText().toString());
        }
        Collections.sort(names);
        return names;
    }

    /** Types the query into the screen's search box and waits for the filtered rows. */
    private static void search(SearchView box, String query, RecyclerView list, int textId, String... expected) {
        box.setQuery(query, false);
        waitFor(() -> rows(list, textId).equals(Arrays.asList(expected)));
    }

    /** Taps the row showing name and returns the screen it started. */
    private static Intent tap(Activity screen, RecyclerView list, int textId, String name) {
        for (int i = 0; i < list.rows.getChildCount(); i++) {
            View row = list.rows.getChildAt(i);
            if (((TextView) row.findViewById(textId)).getText().toString().equals(name)) {
                row.performClick();
            }
        }
        return shadowOf(screen).getNextStartedActivity();
    }

    private <T extends Activity> T open(Class<T> screen, String folder) {
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("folder_name", folder)).setup().get();
    }

    @Test
    public void explorerListsDistinctCoursesFiltersAndOpensSubjects() {
        fillDatabase();
        Explorer screen = Robolectric.buildActivity(Explorer.class).setup().get();
        waitFor(() -> screen.adapter != null);
        int name = R.id.tv_folder_name;
        assertEquals(Arrays.asList("Mathematics", "Science"), rows(screen.folderView, name));
        search(screen.searchView, "MATH", screen.folderView, name, "Mathematics");
        search(screen.searchView, "", screen.folderView, name, "Mathematics", "Science");
        Intent next = tap(screen, screen.folderView, name, "Science");
        assertEquals(SubjectExplorer.class.getName(), next.getComponent().getClassName());
        assertEquals("Science", next.getStringExtra("folder_name"));
    }

    @Test
    public void folderTapOnAnUnknownPageOpensNothing() {
        prefs().edit().remove("page").commit();
        Activity screen = Robolectric.buildActivity(Blank.class).setup().get();
        FolderItem item = new FolderItem();
        item.name = "Science";
        FolderListAdapter adapter = new FolderListAdapter(screen, Collections.singletonList(item));
        FolderListAdapter.FolderViewHolder row = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(row, 0);
        row.cardView.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void subjectExplorerListsTheCourseSubjectsFiltersAndOpensChapters() {
        fillDatabase();
        SubjectExplorer screen = open(SubjectExplorer.class, "Science");
        waitFor(() -> screen.subjectAdapter != null);
        int name = R.id.tv_folder_name;
        assertEquals(Arrays.asList("Chemistry", "Physics"), rows(screen.folderView, name));
        search(screen.searchView, "phy", screen.folderView, name, "Physics");
        Intent next = tap(screen, screen.folderView, name, "Physics");
        assertEquals(ChapterExplorer.class.getName(), next.getComponent().getClassName());
        assertEquals("Physics", next.getStringExtra("folder_name"));
        assertEquals("Science", prefs().getString("course", ""));
    }

    @Test
    public void chapterExplorerListsTheSubjectChaptersFiltersAndOpensVideos() {
        fillDatabase();
        prefs().edit().putString("course", "Science").commit();
        ChapterExplorer screen = open(ChapterExplorer.class, "Physics");
        waitFor(() -> screen.adapter != null);
        int name = R.id.tv_folder_name;
        assertEquals(Arrays.asList("Motion", "Waves"), rows(screen.folderView, name));
        search(screen.searchView, "wav", screen.folderView, name, "Waves");
        Intent next = tap(screen, screen.folderView, name, "Waves");
        assertEquals(Videoexplorer.class.getName(), next.getComponent().getClassName());
        assertEquals("Waves", next.getStringExtra("folder_name"));
        assertEquals("Physics", prefs().getString("subject", ""));
    }

    @Test
    public void searchWhileTheChaptersLoadWaitsForTheList() {
        fillDatabase();
        prefs().edit().putString("course", "Science").commit();
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ChapterExplorer screen = open(ChapterExplorer.class, "Physics");
        // The chapters are read, but the main thread has not shown them yet.
        background.forEach(Runnable::run);
        screen.searchView.setQuery("wav", false);
        waitFor(() -> screen.adapter != null);
        assertEquals(Arrays.asList("Motion", "Waves"), rows(screen.folderView, R.id.tv_folder_name));
    }

    private static void touch(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString();
    }

    @Test
    public void videoExplorerListsTheChapterFilesOfEachScannedLevelAndChecksAccessOnTap() throws Exception {
        // Another chapter's title that contains "Lesson1".
        new VideoDatabaseHelper(app).insertVideo("100", "1", "Lesson10.mp4", "00:00:03", "30", "3", "1", "Science", "Physics", "Waves");
        fillDatabase();
        prefs().edit().putString("course", "Science").putString("subject", "Physics").commit();
        touch("Lesson1.vsl.mp4");
        touch("A/Lesson2.vsl");
        touch("A/Lesson3.vsl");
        touch("A/B/Lesson7.vsl.mp4");
        touch("A/B/C/Orphan.vsl");
        touch("A/B/C/D/Deep.vsl");
        Videoexplorer screen = open(Videoexplorer.class, "Motion");
        waitFor(() -> screen.adapter != null);
        RecyclerView list = screen.recyclerView;
        int title = R.id.vid_txt1;
        assertEquals(Arrays.asList("Lesson1", "Lesson2", "Lesson7", "Orphan"), rows(list, title));
        search(screen.searchView, "ORPH", list, title, "Orphan");
        search(screen.searchView, "", list, title, "Lesson1", "Lesson2", "Lesson7", "Orphan");

        Intent play = tap(screen, list, title, "Lesson7");
        assertEquals(Videoactivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "A/B/Lesson7.vsl.mp4").getPath(),
                play.getStringExtra("url_encrypted"));
        assertEquals(KEY, play.getStringExtra("Encryption_Key"));
        assertEquals("103", play.getStringExtra("video_id"));
        assertEquals("1", play.getStringExtra("student_id"));
        assertEquals("30", play.getStringExtra("allotted_time"));
        assertEquals("5", play.getStringExtra("watched_time"));
        assertEquals("00:00:03", play.getStringExtra("video_duration"));

        assertEquals("101", tap(screen, list, title, "Lesson1").getStringExtra("video_id"));
        tap(screen, list, title, "Lesson2");
        assertEquals("Your assigned duration has been completed!", dialogText());
        tap(screen, list, title, "Orphan");
        assertEquals("You don't have permission to play this video", dialogText());
    }

    @Test
    public void emptyListsShowTheEmptyText() {
        Explorer explorer = Robolectric.buildActivity(Explorer.class).setup().get();
        waitFor(() -> explorer.emptyView != null && explorer.emptyView.getVisibility() == View.VISIBLE);
        explorer.searchView.setQuery("x", true);
        SubjectExplorer subjects = open(SubjectExplorer.class, "Science");
        waitFor(() -> subjects.emptyView.getVisibility() == View.VISIBLE);
        subjects.searchView.setQuery("x", true);
        ChapterExplorer chapters = open(ChapterExplorer.class, "Physics");
        waitFor(() -> chapters.emptyView.getVisibility() == View.VISIBLE);
        chapters.searchView.setQuery("x", true);
        fillDatabase();
        Videoexplorer videos = open(Videoexplorer.class, "Motion");
        waitFor(() -> videos.emptyView.getVisibility() == View.VISIBLE);
        videos.searchView.setQuery("x", true);
    }

    @Test
    public void leavingEachExplorerSchedulesTheWatchTimeJob() {
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        for (Class<? extends Activity> screen : Arrays.asList(
                Explorer.class, SubjectExplorer.class, ChapterExplorer.class, Videoexplorer.class)) {
            jobs.cancelAll();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            assertTrue(jobs.getAllPendingJobs().isEmpty());
            controller.pause().stop();
            JobInfo job = jobs.getPendingJob(123);
            assertEquals(screen.getSimpleName(), Serviceback.class.getName(), job.getService().getClassName());
            assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, job.getNetworkType());
            assertEquals(15 * 60 * 1000L, job.getIntervalMillis());
            assertTrue(job.isPeriodic() && job.isPersisted());
        }
    }
}
