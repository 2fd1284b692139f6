/*
 * Backs a timeline list made of a left filler cell, a block of normal cells, one dynamic cell and
 * a right filler cell, and fills the cells with slices of span images fetched over HTTP. The
 * constructor and onResume add one normal cell per whole interval elapsed, and onTickCycleComplete
 * turns the dynamic cell into a new normal cell. The fill and tick methods turn timeline positions
 * into a time window and start one request for each of several span kinds, each gated by its own
 * one-permit semaphore. BinaryHttpResponseHandler_ChunkedBitmaps decodes the returned strip off
 * the main thread, cuts it into cell-wide slices and releases the permit through onStop. Slices
 * are dropped when the normal list grew while the request was in flight, because the stored start
 * index would then point at the wrong cells.
 */
package com.velmetec.mobileapp.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velmetec.mobileapp.ActivityCameraHistory;
import com.velmetec.mobileapp.activity.camerahistory.interval.CHInterval__Interface;
import com.velmetec.mobileapp.constant.Constants;
import com.velmetec.mobileapp.constant.ConstantsCameraHistory;
import com.velmetec.mobileapp.enum_ee.http.E_PngSpan_Flflags;
import com.velmetec.mobileapp.enum_ee.http.E_PngSpan_PngType;
import com.velmetec.mobileapp.enum_ee.http.E_PngSpan_Table;
import com.velmetec.mobileapp.pocu.PoCuTimelineCell;
import com.velmetec.mobileapp.util.UtilDateTime;
import com.velmetec.mobileapp.util.http.UtilHttpPngSpan;
import com.velmetec.mobileapp.view.ViewTimelineCell;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.joda.time.Interval;

public class AdapterTWVTimeline extends BaseAdapter implements ConstantsCameraHistory {

    // Local Fields
    private static final String TAG = "AdapterTWVTimeline";
    /**
     * Milliseconds accumulated across onTick calls since the dynamic cell was last refreshed;
     * reset to zero once it passes the interval's UI refresh period.
     */
    private long _elapsedTime;

    // Local Constants
    private static final int BUCKET_SIZE = 30;
    /**
     * Fixed counts around the normal block: getCount adds these three to the normal count, so 90
     * normal cells give 93 positions (0 left filler, 1..90 normals, 91 dynamic, 92 right filler).
     */
    public static final int NUM_CELLS_FILLER_LEFT = 1;
    public static final int NUM_CELLS_FILLER_RIGHT = 1;
    public static final int NUM_CELLS_DYNAMIC = 1;
    /**
     * Normal-cell count used when the day start derived from the initial end timestamp is not in
     * the past.
     */
    private static final int NUM_CELLS_NORMAL_DEFAULT = 50_000;
    /**
     * Initial capacity of the normal list, so it reallocates only after growing past this many
     * cells.
     */
    private static final int CELLS_CAPACITY_DEFAULT = 100_000;

    // ActivityCameraHistory
    private ActivityCameraHistory.CameraHistoryHandler _handlerActivity;
    /**
     * Read once from the activity handler and sent with every span request.
     */
    private final String _cameraId;
    /**
     * Supplied by the caller; each decode-and-slice job is added here, so disposing it stops
     * pending jobs from reaching their main-thread completion.
     */
    private final CompositeDisposable _compositeDisposable;

    // AdapterTWVTimeline
    private AdapterTWVTimelineHandler _handlerAdapter;
    /**
     * Fixed cells at both list ends; getItem returns these same instances on every call.
     */
    private PoCuTimelineCell _cell_FillerLeft;
    private PoCuTimelineCell _cell_FillerRight;
    /**
     * Cell for the current, still-open interval; a slice that lands one past the last normal index
     * goes here, and increaseNumCellsByOne copies it into a new normal cell and then clears it.
     */
    private PoCuTimelineCell _cell_Dynamic;
    /**
     * Only ever appended to in the shown code (constructor, onResume, increaseNumCellsByOne); its
     * size is the value in-flight responses compare against to decide whether their start index is
     * still valid.
     */
    private List<PoCuTimelineCell> _cells_Normal;

    // Interval
    private CHInterval__Interface _interval;

    /**
     * onTick sets _timeEnd to now, adds the gap to _elapsedTime and moves _timeStart up, so each
     * call measures only the time since the previous one.
     */
    private long _timeStart;
    private long _timeEnd;

    // Loader locks prevent running the same request twice at once
    private Semaphore _offlineLocker;
    private Semaphore _offLocker;
    private Semaphore _videoLocker;
    private Semaphore _motionLocker;
    private Semaphore _purgeLocker;
    private Semaphore _internetOfflineLocker;
    private Semaphore _annotationLocker;

    /**
     * Builds the initial normal cells from the start of the camera-local day of
     * timestamp_endInitial up to the current floored interval; the filler and dynamic cells are
     * created last.
     */
    public AdapterTWVTimeline(
            ActivityCameraHistory.CameraHistoryHandler activity_handler,
            CHInterval__Interface interval,
            String timestamp_endInitial,
            CompositeDisposable compositeDisposable) {

        // Superclass
        super();
        this._cells_Normal = new ArrayList<>(CELLS_CAPACITY_DEFAULT);

        this._handlerAdapter = new AdapterTWVTimelineHandler();
        // Each lock starts with one permit, so at most one request per span kind is running; a
        // load method that finds the permit taken skips its request rather than waiting.
        this._offlineLocker = new Semaphore(1);
        this._offLocker = new Semaphore(1);
        this._videoLocker = new Semaphore(1);
        this._motionLocker = new Semaphore(1);
        this._purgeLocker = new Semaphore(1);
        this._internetOfflineLocker = new Semaphore(1);
        this._annotationLocker = new Semaphore(1);

        this._handlerActivity = activity_handler;
        this._interval = interval;
        this._cameraId = activity_handler.getCameraId();
        this._compositeDisposable = compositeDisposable;
        // Both markers start at construction, so the first onTick measures time since the adapter
        // was built.
        this._timeStart = System.currentTimeMillis();
        this._timeEnd = System.currentTimeMillis();

        // Initialize Normal Cells From Now Floored
        int offsetUTC = this._handlerActivity.getCameraUtcOffset();
        // Shifts the initial end timestamp by the camera UTC offset, then truncates it to the
        // start of that day by formatting with the day-floor pattern and parsing the result back.
        String timestamp_epoch = UtilDateTime.getTimestampPlusXSeconds(timestamp_endInitial, offsetUTC);
        DateTime datetime_epoch = UtilDateTime.getDateTimeForTimestampEEN(timestamp_epoch);
        String timestamp_epoch_floored_by_day = datetime_epoch.toString(Constants.DATETIME_PATTERN_EEN_FLOOR_DAY);
        DateTime datetime_epoch_floored_by_day = UtilDateTime.getDateTimeForTimestampEEN(timestamp_epoch_floored_by_day);
        // Now is floored to the interval grid and then shifted by the same offset, so both ends of
        // the count are in the same camera-local frame.
        String timestamp_now_compensating = UtilDateTime.getTimestampNowAsEEN();
        String timestamp_now_compensating_floored = this._interval.getNearestFloorTimestampAsEEN(timestamp_now_compensating, offsetUTC);
        String timestamp_now_compensating_floored_compensated = UtilDateTime.getTimestampPlusUtcOffsetAsEEN(timestamp_now_compensating_floored, offsetUTC);
        DateTime datetime_now_compensating_floored_compensated = UtilDateTime.getDateTimeForTimestampEEN(timestamp_now_compensating_floored_compensated);
        int num_cells;

        // Start in the past: one cell per interval up to now
        if (datetime_epoch_floored_by_day.isBeforeNow()) {
            // Whole intervals from day start to floored now, truncated by integer division: with a
            // 60-second interval and 01:30 elapsed, 5,400,000 ms becomes 5,400 s and 90 cells.
            // Joda's Interval throws IllegalArgumentException if its end is before its start.
            Interval interval_elapsed = new Interval(datetime_epoch_floored_by_day, datetime_now_compensating_floored_compensated);
            long num_milliseconds = interval_elapsed.toDurationMillis();
            long num_seconds = num_milliseconds / Constants.NUM_MILLISECONDS_PER_SECOND;
            num_cells = (int) (num_seconds / this._interval.getNumSeconds());
        }
        // Default
        else {
            num_cells = NUM_CELLS_NORMAL_DEFAULT;
        }

        // Normal cells start empty; their span images arrive later through the fill and tick
        // methods.
        for (int i = 0; i < num_cells; i++) {
            PoCuTimelineCell cell = new PoCuTimelineCell(PoCuTimelineCell.Type.NORMAL);
            this._cells_Normal.add(cell);
        }

        this._cell_FillerLeft = new PoCuTimelineCell(PoCuTimelineCell.Type.FILLER);
        this._cell_FillerRight = new PoCuTimelineCell(PoCuTimelineCell.Type.FILLER);
        this._cell_Dynamic = new PoCuTimelineCell(PoCuTimelineCell.Type.DYNAMIC);
    }

    // BASE ADAPTER IMPLEMENTATIONS

    @Override
    public int getCount() {
        int filler_left = this.NUM_CELLS_FILLER_LEFT;
        int filler_right = this.NUM_CELLS_FILLER_RIGHT;
        int dynamic = this.NUM_CELLS_DYNAMIC;
        int normal = this.getCount_NormalCells();
        return filler_left + normal + dynamic + filler_right;
    }

    /**
     * Fixed positions are checked first (0, count-1, count-2); any other position p maps to normal
     * index p-1. With 90 normal cells, position 45 gives normal 44 and 91 gives the dynamic cell;
     * a position outside the list, such as -1, yields null.
     */
    @Override
    public PoCuTimelineCell getItem(int position) {
        // FILLER_LEFT
        if (position == this.getIndex_FillerLeft()) {
            return this._cell_FillerLeft;
        }
        // FILLER_RIGHT
        if (position == this.getIndex_FillerRight()) {
            return this._cell_FillerRight;
        }
        // DYNAMIC
        if (position == this.getIndex_Dynamic()) {
            return this._cell_Dynamic;
        }
        // NORMALS
        else  {
            int offset = 1;
            int position_real = position - offset;
            boolean val_ret = position_real >= 0 && position_real < this.getCount_NormalCells();
            if (val_ret) {
                return this._cells_Normal.get(position_real);
            } else {
                return null;
            }
        }
    }

    /**
     * Normal cells plus the dynamic cell: 91 when there are 90 normal cells.
     */
    public int getCount_NoFiller() {
        return this.getCount() - NUM_CELLS_FILLER_LEFT - NUM_CELLS_FILLER_RIGHT;
    }

    @Override
    public long getItemId(int position) {
        // Because the id is the position, the dynamic and right filler ids move up whenever normal
        // cells are appended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Heavy Weight (Creates)
        ViewTimelineCell view;
        // A recycled view is cast without a check, so every view this adapter returns has to be a
        // ViewTimelineCell.
        if (convertView == null) {
            view = new ViewTimelineCell(this._handlerActivity.getContext());
        }
        // Lightweight (Reuses)
        else {
            view = (ViewTimelineCell) convertView;
        }

        PoCuTimelineCell cell = this.getItem(position);
        // The view gets the adapter handler so it can read widths, the interval and the UTC
        // offset, and convert its own position.
        view.updateView(cell, position, this._handlerAdapter);

        return view;
    }

    // BEGIN METHODS

    public int getCount_NormalCells() {
        return this._cells_Normal.size();
    }

    /**
     * Loads the 30-cell bucket that holds pageStart. With 100 normal cells and pageStart 47, the
     * bucket is 31..60, mirrored into timeline range 41..70 (100-60+1 = 41, 41+30-1 = 70);
     * loadPngSpan_ForTimelineIndexRange then derives normal start index 31 from it.
     */
    public void fillBucketCenterIfNotFilled(int pageStart) {
        int num_normal_cells = this.getCount_NormalCells();
        int num_cells = BUCKET_SIZE;
        int page_center_start = pageStart - (pageStart % BUCKET_SIZE) + 1;
        int page_center_end = page_center_start + num_cells - 1;
        // The last bucket can be shorter than 30 because its end is clamped to the normal count.
        page_center_end = Math.min(page_center_end, num_normal_cells);
        int startIndex = this._cells_Normal.size()-page_center_end+1;
        this.loadPngSpan_ForTimelineIndexRange(startIndex, startIndex+(page_center_end-page_center_start+1)-1);
    }

    /**
     * Loads the buckets on both sides of the one holding pageStart, with the same arithmetic and
     * mirroring as fillBucketCenterIfNotFilled. With 100 normal cells and pageStart 47: center
     * 31..60, left 1..30, right 61..90, giving timeline ranges 71..100 for the left and 11..40 for
     * the right.
     */
    public void fillBucketsLeftAndRightIfNotFilled(int pageStart) {
        int num_normal_cells = this.getCount_NormalCells();

        int page_center_start = pageStart - (pageStart%BUCKET_SIZE) + 1;
        int page_center_end = page_center_start+BUCKET_SIZE;
        page_center_end -= 1;

        int page_left_start = page_center_start - BUCKET_SIZE;
        // Keeps the left bucket from starting below zero when pageStart is in the first bucket.
        page_left_start = Math.max(page_left_start, 0);
        Math.min(page_center_end, num_normal_cells);
        int page_left_end = page_center_start - 1;
        page_left_end = Math.min(page_left_end, num_normal_cells);

        int page_right_start = page_center_end + 1;
        int page_right_end = page_center_end + BUCKET_SIZE;
        // The right bucket is cut off at the normal count, like the center bucket.
        page_right_end = Math.min(page_right_end, num_normal_cells);

        int startIndex_Left = this._cells_Normal.size() - page_left_end + 1;
        int endIndex_Left = startIndex_Left + (page_left_end - page_left_start + 1) - 1;
        this.loadPngSpan_ForTimelineIndexRange(startIndex_Left, endIndex_Left);

        // The right loads use the same per-kind locks as the left ones, so a right request of a
        // kind is sent only if that kind's permit is already free again.
        int startIndex_Right = this._cells_Normal.size() - page_right_end + 1;
        int endIndex_Right = startIndex_Right + (page_right_end - page_right_start + 1) - 1;
        this.loadPngSpan_ForTimelineIndexRange(startIndex_Right, endIndex_Right);
    }

    public int getIndex_FillerLeft() {
        return 0;
    }

    /**
     * Last position; 92 with 90 normal cells.
     */
    public int getIndex_FillerRight() {
        return this.getCount() - 1;
    }

    /**
     * Position just before the right filler; 91 with 90 normal cells.
     */
    public int getIndex_Dynamic() {
        return this.getCount() - this.NUM_CELLS_FILLER_RIGHT - 1;
    }

    /**
     * Adds the wall time since the previous call to _elapsedTime and reloads spans only once the
     * total passes the interval's UI refresh period.
     */
    public void onTick(String timestamp_startInitial) {
        // Update Elapsed Time
        this._timeEnd = System.currentTimeMillis();
        long elapsed = this._timeEnd - this._timeStart;
        this._elapsedTime += elapsed;
        this._timeStart = this._timeEnd;

        // Only Loading Dynamic Cell Now
        if (this._elapsedTime > this._interval.getUIRefreshIntervalInMilliseconds()) {
            // Timeline range 1..2 is two cells; with 90 normal cells the range maps to normal
            // start 89 (90-2+1), so the first slice goes to the last normal cell and the second,
            // at index 90, to the dynamic cell.
            loadPngSpan_ForTimelineIndexRange(this.NUM_CELLS_FILLER_LEFT, this.NUM_CELLS_FILLER_LEFT + this.NUM_CELLS_DYNAMIC, false);
            this._elapsedTime = 0;
        }
    }

    /**
     * Closes the current interval: the dynamic cell's spans become a new normal cell, and
     * responses already in flight then see a changed normal size and drop their slices.
     */
    public void onTickCycleComplete() {
        this.increaseNumCellsByOne();
    }

    /**
     * Clears the dynamic cell and appends one normal cell per whole interval between the two
     * floored timestamps; from 10:00 to 10:05 with a 60-second interval that is 5 cells. Nothing
     * changes when from is not before to.
     */
    public void onResume(String timestamp_fromEEN, String timestamp_toEEN) {
        // Floor Both Timestamps
        int offsetUTC = this._handlerActivity.getCameraUtcOffset();
        String timestamp_fromEEN_floored = this._interval.getNearestFloorTimestampAsEEN(timestamp_fromEEN, offsetUTC);
        String timestamp_toEEN_floored = this._interval.getNearestFloorTimestampAsEEN(timestamp_toEEN, offsetUTC);
        DateTime datetime_fromEEN_floored = UtilDateTime.getDateTimeForTimestampEEN(timestamp_fromEEN_floored);
        DateTime datetime_toEEN_floored = UtilDateTime.getDateTimeForTimestampEEN(timestamp_toEEN_floored);

        // From After To
        if (datetime_fromEEN_floored.compareTo(datetime_toEEN_floored) >= 0) {
            return;
        }

        // Get Time Elapsed Interval
        Interval interval = new Interval(datetime_fromEEN_floored, datetime_toEEN_floored);
        long num_milliseconds = interval.toDurationMillis();
        long num_seconds = num_milliseconds / Constants.NUM_MILLISECONDS_PER_SECOND;
        // Integer division drops a partial interval, so a 90-second gap on a 60-second grid adds 1
        // cell.
        long num_cells = num_seconds / this._interval.getNumSeconds();

        // Clear Dynamic Cell
        this._cell_Dynamic.clear();
        // Add Cells Back In
        for (int i = 0; i < num_cells; i++) {
            PoCuTimelineCell cell = new PoCuTimelineCell(PoCuTimelineCell.Type.NORMAL);
            this._cells_Normal.add(cell);
        }
    }

    // HTTP REQUESTS

    private void loadPngSpan_ForTimelineIndexRange(int position_start, int position_end) {
        loadPngSpan_ForTimelineIndexRange(position_start, position_end, false);
    }

    /**
     * Turns an inclusive range of timeline positions into a time window and a normal start index,
     * then starts each span request over it. The window runs from the floored timestamp the
     * interval gives for position_end to the one for position_start - 1, and the start index is
     * size - position_end + 1; for size 100 and range 41..70 that is 30 cells from normal index
     * 31.
     */
    private void loadPngSpan_ForTimelineIndexRange(int position_start, int position_end, boolean shouldNotifyDataSetChanged) {
        // Number Of Cells In Range
        int num_cells = position_end - position_start + 1;

        int offsetUTC = this._handlerActivity.getCameraUtcOffset();

        // Get Datetime Start For Index Start
        String timestamp_start = this._interval.getNearestFloorTimestampAsEEN(offsetUTC, position_end);
        // Get Datetime End For Index End
        String timestamp_end = this._interval.getNearestFloorTimestampAsEEN(offsetUTC, position_start - 1);

        // Convert Timeline Position To Normal Cell Index
        position_start = this._cells_Normal.size() - 1 - position_end + 1 + 1;

        // Each call checks only its own lock, so one span kind can be skipped while the others are
        // sent.
        loadSpanOffline(position_start, num_cells, timestamp_start, timestamp_end, shouldNotifyDataSetChanged);
        loadSpanOff(position_start, num_cells, timestamp_start, timestamp_end, shouldNotifyDataSetChanged);
        loadSpanVideo(position_start, num_cells, timestamp_start, timestamp_end, shouldNotifyDataSetChanged);
        loadSpanMotion(position_start, num_cells, timestamp_start, timestamp_end, shouldNotifyDataSetChanged);
        loadSpanPurge(position_start, num_cells, timestamp_start, timestamp_end, shouldNotifyDataSetChanged);
        loadSpanInternetOffline(position_start, num_cells, timestamp_start, timestamp_end, shouldNotifyDataSetChanged);
    }

    /**
     * Requests one strip image covering the whole range and hands it to a handler that slices it
     * per cell. The strip is cell width times cell count wide (30 cells of 20 px give 600 px) and
     * half the timeline height.
     */
    private void loadSpanOffline(final int position_start, final int num_cells, String timestamp_start, String timestamp_end, final boolean shouldNotifyDataSetChanged) {
        // No retry is queued when the lock is taken; that range stays without offline spans until
        // a later fill or tick asks for it again.
        if (!this._offlineLocker.tryAcquire()) return;

        final int width_timeline_cell = (int) this._handlerActivity.getWidth_Timeline_CellNormal();

        // Compute Image Size
        int png_width = width_timeline_cell * num_cells;
        int png_height = (int) this._handlerActivity.getHeight_Timeline() / 2;

        // Single HTTP Call To Get Timeline PNG
        UtilHttpPngSpan.get(

                this._handlerActivity.getContext(),
                this._cameraId,
                timestamp_start,
                timestamp_end,
                png_width,
                "0x00ffffff",
                "0xffff0202",
                E_PngSpan_PngType.SPAN,
                E_PngSpan_Table.STREAM,

                new BinaryHttpResponseHandler_ChunkedBitmaps(
                        png_width,
                        png_height,
                        num_cells,
                        position_start,
                        shouldNotifyDataSetChanged) {

                    // Runs on the io scheduler thread, once per slice, on the cell the handler
                    // picked.
                    @Override protected void processBitmapChunk(PoCuTimelineCell cell, Bitmap bitmapChunk) {
                        cell.setSpanOffline(bitmapChunk);
                    }

                    // The handler calls this when it fails, rejects or discards the response, or
                    // finishes writing, freeing the lock for the next offline request.
                    @Override public void onStop() {
                        _offlineLocker.release();
                    }
                }
        );
    }

    /**
     * Same flow as loadSpanOffline for the SETTING type and ONOFF table, with slices stored by
     * setSpanOff.
     */
    private void loadSpanOff(final int position_start, final int num_cells, String timestamp_start, String timestamp_end, final boolean shouldNotifyDataSetChanged) {
        if (!this._offLocker.tryAcquire()) return;

        final int width_timeline_cell = (int) this._handlerActivity.getWidth_Timeline_CellNormal();

        // Compute Image Size
        int png_width = width_timeline_cell * num_cells;
        int png_height = (int) this._handlerActivity.getHeight_Timeline() / 2;

        // Single HTTP Call To Get Timeline PNG
        UtilHttpPngSpan.get(

                this._handlerActivity.getContext(),
                this._cameraId,
                timestamp_start,
                timestamp_end,
                png_width,
                "0x00ffffff",
                "0xffffa500",
                E_PngSpan_PngType.SETTING,
                E_PngSpan_Table.ONOFF,

                new BinaryHttpResponseHandler_ChunkedBitmaps(
                        png_width,
                        png_height,
                        num_cells,
                        position_start,
                        shouldNotifyDataSetChanged) {

                    @Override protected void processBitmapChunk(PoCuTimelineCell cell, Bitmap bitmapChunk) {
                        cell.setSpanOff(bitmapChunk);
                    }

                    @Override
                    public void onStop() {
                        _offLocker.release();
                    }
                }
        );
    }

    /**
     * Same flow for the VIDEO table, with slices stored by setSpanVideo.
     */
    private void loadSpanVideo(final int position_start, final int num_cells, String timestamp_start, String timestamp_end, final boolean shouldNotifyDataSetChanged) {
        if (!this._videoLocker.tryAcquire()) return;

        final int width_timeline_cell = (int) this._handlerActivity.getWidth_Timeline_CellNormal();

        // Compute Image Size
        int png_width = width_timeline_cell * num_cells;
        int png_height = (int) this._handlerActivity.getHeight_Timeline() / 2;

        // Single HTTP Call To Get Timeline PNG
        UtilHttpPngSpan.get(

                this._handlerActivity.getContext(),
                this._cameraId,
                timestamp_start,
                timestamp_end,
                png_width,
                "0xff4894e9",
                "0x00ffffff",
                E_PngSpan_PngType.SPAN,
                E_PngSpan_Table.VIDEO,

                new BinaryHttpResponseHandler_ChunkedBitmaps(
                        png_width,
                        png_height,
                        num_cells,
                        position_start,
                        shouldNotifyDataSetChanged) {

                    @Override protected void processBitmapChunk(PoCuTimelineCell cell, Bitmap bitmapChunk) {
                        cell.setSpanVideo(bitmapChunk);
                    }

                    @Override
                    public void onStop() {
                        _videoLocker.release();
                    }
                }
        );
    }

    /**
     * Same flow for the MOTION table, with slices stored by setSpanMotion.
     */
    private void loadSpanMotion(final int position_start, final int num_cells, String timestamp_start, String timestamp_end, final boolean shouldNotifyDataSetChanged) {
        if (!this._motionLocker.tryAcquire()) return;

        final int width_timeline_cell = (int) this._handlerActivity.getWidth_Timeline_CellNormal();

        // Compute Image Size
        int png_width = width_timeline_cell * num_cells;
        int png_height = (int) this._handlerActivity.getHeight_Timeline() / 2;

        // Single HTTP Call To Get Timeline PNG
        UtilHttpPngSpan.get(

                this._handlerActivity.getContext(),
                this._cameraId,
                timestamp_start,
                timestamp_end,
                png_width,
                "0xff68abf4",
                "0x00ffffff",
                E_PngSpan_PngType.SPAN,
                E_PngSpan_Table.MOTION,

                new BinaryHttpResponseHandler_ChunkedBitmaps(
                        png_width,
                        png_height,
                        num_cells,
                        position_start,
                        shouldNotifyDataSetChanged) {


                    @Override protected void processBitmapChunk(PoCuTimelineCell cell, Bitmap bitmapChunk) {
                        cell.setSpanMotion(bitmapChunk);
                    }

                    @Override
                    public void onStop() {
                        _motionLocker.release();
                    }
                }
        );
    }

    /**
     * Same flow, but the strip is a quarter of the timeline height and E_PngSpan_Flflags.LOST is
     * passed where the other loaders pass a table.
     */
    private void loadSpanPurge(final int position_start, final int num_cells, String timestamp_start, String timestamp_end, final boolean shouldNotifyDataSetChanged) {
        if (!this._purgeLocker.tryAcquire()) return;

        final int width_timeline_cell = (int) this._handlerActivity.getWidth_Timeline_CellNormal();

        // Compute Image Size
        int png_width = width_timeline_cell * num_cells;
        int png_height = (int) this._handlerActivity.getHeight_Timeline() / 4;

        // Single HTTP Call To Get Timeline PNG
        UtilHttpPngSpan.get(

                this._handlerActivity.getContext(),
                this._cameraId,
                timestamp_start,
                timestamp_end,
                png_width,
                "0xffff3399",
                "0x00ffffff",
                E_PngSpan_PngType.PURGE,
                E_PngSpan_Flflags.LOST,

                new BinaryHttpResponseHandler_ChunkedBitmaps(
                        png_width,
                        png_height,
                        num_cells,
                        position_start,
                        shouldNotifyDataSetChanged) {

                    @Override protected void processBitmapChunk(PoCuTimelineCell cell, Bitmap bitmapChunk) {
                        cell.setSpanPurge(bitmapChunk);
                    }

                    @Override
                    public void onStop() {
                        _purgeLocker.release();
                    }
                }
        );
    }

    /**
     * Same flow for the REGISTER table with a quarter-height strip; slices are stored by
     * setSpanInternetOffline.
     */
    private void loadSpanInternetOffline(final int position_start, final int num_cells, String timestamp_start, String timestamp_end, final boolean shouldNotifyDataSetChanged) {
        if (!this._internetOfflineLocker.tryAcquire()) return;

        final int width_timeline_cell = (int) this._handlerActivity.getWidth_Timeline_CellNormal();

        // Compute Image Size
        int png_width = width_timeline_cell * num_cells;
        int png_height = (int) this._handlerActivity.getHeight_Timeline() / 4;

        // Single HTTP Call To Get Timeline PNG
        UtilHttpPngSpan.get(

                this._handlerActivity.getContext(),
                this._cameraId,
                timestamp_start,
                timestamp_end,
                png_width,
                "0x00ffffff",
                "0xfff3ff35",
                E_PngSpan_PngType.SPAN,
                E_PngSpan_Table.REGISTER,

                new BinaryHttpResponseHandler_ChunkedBitmaps(
                        png_width,
                        png_height,
                        num_cells,
                        position_start,
                        shouldNotifyDataSetChanged) {

                    @Override protected void processBitmapChunk(PoCuTimelineCell cell, Bitmap bitmapsChunk) {
                        cell.setSpanInternetOffline(bitmapsChunk);
                    }

                    @Override
                    public void onStop() {
                        _internetOfflineLocker.release();
                    }
                }
        );
    }

    /**
     * Same flow with a quarter-height strip and the ANNOTATION type; unlike the others it passes
     * no table or flag argument.
     */
    private void loadSpanAnnotation(final int position_start, final int num_cells, String timestamp_start, String timestamp_end, final boolean shouldNotifyDataSetChanged) {
        if (!this._annotationLocker.tryAcquire()) return;

        final int width_timeline_cell = (int) this._handlerActivity.getWidth_Timeline_CellNormal();

        // Compute Image Size
        int png_width = width_timeline_cell * num_cells;
        int png_height = (int) this._handlerActivity.getHeight_Timeline() / 4;

        // Single HTTP Call To Get Timeline PNG
        UtilHttpPngSpan.get(

                this._handlerActivity.getContext(),
                this._cameraId,
                timestamp_start,
                timestamp_end,
                png_width,
                "0xff009a01",
                "0x00000000",
                E_PngSpan_PngType.ANNOTATION,

                new BinaryHttpResponseHandler_ChunkedBitmaps(
                        png_width,
                        png_height,
                        num_cells,
                        position_start,
                        shouldNotifyDataSetChanged) {

                    @Override protected void processBitmapChunk(PoCuTimelineCell cell, Bitmap bitmapsChunk) {
                        cell.setSpanAnnotation(bitmapsChunk);
                    }

                    @Override
                    public void onStop() {
                        _annotationLocker.release();
                    }
                }
        );
    }

    /**
     * The copy has to happen before clear, since the new normal cell takes over the dynamic cell's
     * data. The append grows the normal list, which makes handlers created earlier and not yet
     * finished drop their slices.
     */
    private void increaseNumCellsByOne() {
        PoCuTimelineCell cell = new PoCuTimelineCell(PoCuTimelineCell.Type.NORMAL);
        cell.copy(this._cell_Dynamic);
        this._cells_Normal.add(cell);
        this._cell_Dynamic.clear();
    }

    // INNER CLASSES

    public class AdapterTWVTimelineHandler {

        public float getWidth_Filler() {
            return AdapterTWVTimeline.this._handlerActivity.getWidth_Timeline_CellFiller();
        }

        public float getWidth_Cell() {
            return AdapterTWVTimeline.this._handlerActivity.getWidth_Timeline_CellNormal();
        }

        public int getUtcOffset() {
            return AdapterTWVTimeline.this._handlerActivity.getCameraUtcOffset();
        }

        public CHInterval__Interface getInterval() {
            return AdapterTWVTimeline.this._interval;
        }

        /**
         * With 93 positions, list position 0 maps to timeline position 92, and 92 maps to 0.
         */
        public int convertPosListView_to_PosTimeline(int position_listView) {
            // Timeline positions run in reverse order of list view positions
            return AdapterTWVTimeline.this.getCount() - position_listView - 1;
        }
    }

    /**
     * Callback for one span request: it cuts the returned strip into cell-wide bitmaps and writes
     * them to cells from normalCellIndexStart upward. Subclasses choose which span field a slice
     * fills and free their lock in onStop.
     */
    abstract class BinaryHttpResponseHandler_ChunkedBitmaps implements Callback {

        /**
         * Size of the strip requested for the whole range; the width is cell width times numCells.
         */
        int spanWidth;
        int spanHeight;
        int numCells;
        int normalCellIndexStart;
        int normalCellsSizeOriginal;
        boolean shouldNotifyDataSetChangedOnPostExecute;

        protected abstract void processBitmapChunk(PoCuTimelineCell cell, Bitmap bitmap);
        /**
         * Does nothing by default; each subclass in this adapter overrides it to release its lock.
         */
        public void onStop() {}

        BinaryHttpResponseHandler_ChunkedBitmaps(
                int spanWidth,
                int spanHeight,
                int numCells,
                int normalCellIndexStart,
                boolean shouldNotifyDataSetChangedOnPostExecute) {

            this.spanWidth = spanWidth;
            this.spanHeight = spanHeight;
            this.numCells = numCells;
            this.normalCellIndexStart = normalCellIndexStart;
            this.shouldNotifyDataSetChangedOnPostExecute = shouldNotifyDataSetChangedOnPostExecute;
            // Captured when the handler is built, before the request is sent, so a later append
            // can be detected.
            this.normalCellsSizeOriginal = AdapterTWVTimeline.this._cells_Normal.size();
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Network failure: nothing is written, only the lock is freed.
            this.onStop();
        }

        @Override
        public void onResponse(Call call, final Response response) throws IOException {

            // A missing body or non-2xx status frees the lock without writing anything.
            if (response.body() == null || response.code() < 200 || response.code() >= 300) {
                this.onStop();
                return;
            }
            // The whole body is read into memory on the OkHttp callback thread before any work is
            // scheduled.
            final byte[] byteArray_BigImage = response.body().bytes();

            // A negative start index comes from a range ending more than one past the normal
            // count; such a response is dropped.
            if (this.normalCellIndexStart < 0) {
                this.onStop();
                return;
            }

            // Decoding and slicing run on the io scheduler; completion is observed on the main
            // thread, where the list may be refreshed.
            Completable that =
                Completable.create(emitter -> {
                    int spanWidth__Timeline_Cell = (int) AdapterTWVTimeline.this._handlerActivity.getWidth_Timeline_CellNormal();
                    int spanWidth = this.spanWidth;
                    int spanHeight = this.spanHeight;

                    // Get Large Image
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.outWidth = spanWidth;
                    options.outHeight = spanHeight;
                    // decodeByteArray returns null for data it cannot decode; the getHeight call
                    // below then throws, and the subscription's error branch frees the lock.
                    Bitmap bitmap_original = BitmapFactory.decodeByteArray(byteArray_BigImage, 0, byteArray_BigImage.length, options);

                    // Get Each Cell
                    ArrayList<Bitmap> bitmapChunks = new ArrayList<>();
                    // Slice i starts at x = i * cell width and spans the full image height; with
                    // 20 px cells slice 3 covers x 60..79. If the image is narrower than numCells
                    // cells, createBitmap throws and the error branch frees the lock.
                    for (int i = 0; i < this.numCells; i += 1) {

                        bitmapChunks.add(Bitmap.createBitmap(bitmap_original, i * spanWidth__Timeline_Cell, 0, spanWidth__Timeline_Cell, bitmap_original.getHeight()));
                    }

                    int normalCellsIndex = this.normalCellIndexStart;

                    int normalCellsSizeCurrent = AdapterTWVTimeline.this._cells_Normal.size();

                    // The list grew after the request was made, so normalCellIndexStart would
                    // point at the wrong cells; the slices are dropped.
                    if (this.normalCellsSizeOriginal != normalCellsSizeCurrent) {
                        onStop();
                        if (!emitter.isDisposed()) emitter.onComplete();
                        return;
                    }

                    // Slices fill normal cells upward; the slice whose index equals the original
                    // size goes to the dynamic cell and ends the loop, so at most one slice
                    // reaches it, and later slices are dropped. A start past the original size
                    // writes nothing.
                    for (Bitmap cell : bitmapChunks) {
                        boolean isNotLastCell = normalCellsIndex < this.normalCellsSizeOriginal;

                        // Still Normal Cells
                        if (isNotLastCell) {
                            PoCuTimelineCell cell_current = AdapterTWVTimeline.this._cells_Normal.get(normalCellsIndex);
                            this.processBitmapChunk(cell_current, cell);
                            normalCellsIndex += 1;
                        }
                        // Dynamic Cell (AFTER ALL NORMAL)
                        else if (normalCellsIndex == this.normalCellsSizeOriginal) {
                            this.processBitmapChunk(AdapterTWVTimeline.this._cell_Dynamic, cell);
                            break;
                        }
                        // Checked again after each write because cells can be appended on the main
                        // thread while this loop runs on the io thread.
                        if (this.normalCellsSizeOriginal != AdapterTWVTimeline.this._cells_Normal.size()) break;
                    }
                    // The lock is freed here, before the main-thread completion runs.
                    this.onStop();

                    if (!emitter.isDisposed()) emitter.onComplete();
                });

            // The subscription is kept in the shared CompositeDisposable; its error branch frees
            // the lock when decoding or slicing throws.
            AdapterTWVTimeline.this._compositeDisposable.add(

                that

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(

                    () -> {
                        // Only requests built with shouldNotifyDataSetChanged refresh the list
                        // after their slices are written.
                        if (this.shouldNotifyDataSetChangedOnPostExecute) {
                            notifyDataSetChanged();
                        }
                    },
                    throwable -> this.onStop()
                )
            );

        }
    }
}
