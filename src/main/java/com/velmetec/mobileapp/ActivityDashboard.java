/*
 * Runs the camera dashboard. It shows pages of camera panes built from saved layouts, from device
 * tags, or from a search query, in a grid that keeps a left, main and right adapter in step with a
 * view pager. The inner handler is the only route by which the helper holders reach the activity.
 * Each onResume rebuilds every holder in init, wires them in connect, and then starts the data
 * loader through startChainLink. The loader runs only when the device is online; otherwise a
 * no-connection screen is shown, and a connectivity receiver retries. Whenever the visible page
 * changes, the camera ids of that page are published to the poll service, whose callback stores
 * dewarp settings and tracks preview timestamps.
 */
package com.velmetec.mobileapp;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.velmetec.mobileapp.activity.dashboard.DataLoader;
import com.velmetec.mobileapp.activity.dashboard.HolderDaActionBar;
import com.velmetec.mobileapp.activity.dashboard.HolderDaDisplayInfo;
import com.velmetec.mobileapp.activity.dashboard.HolderDaDownloader;
import com.velmetec.mobileapp.activity.dashboard.HolderDaEditLayout;
import com.velmetec.mobileapp.activity.dashboard.HolderDaGridFreeFlow;
import com.velmetec.mobileapp.activity.dashboard.HolderDaHttpAsset;
import com.velmetec.mobileapp.activity.dashboard.HolderDaHttpLayout;
import com.velmetec.mobileapp.activity.dashboard.HolderDaNavigationDrawer;
import com.velmetec.mobileapp.activity.dashboard.HolderDaViewPager;
import com.velmetec.mobileapp.activity.dashboard.ListenerOfDaViewPager__I;
import com.velmetec.mobileapp.constant.Constants;
import com.velmetec.mobileapp.constant.ConstantsHttp2;
import com.velmetec.mobileapp.model.EENUser;
import com.velmetec.mobileapp.model.UserPermissions;
import com.velmetec.mobileapp.models.EENCamera;
import com.velmetec.mobileapp.models.EENLayout;
import com.velmetec.mobileapp.models.EENLayoutPane;
import com.velmetec.mobileapp.models.EENListDevice;
import com.velmetec.mobileapp.pocu.EENLayoutPage;
import com.velmetec.mobileapp.pocu.EENPageSettings;
import com.velmetec.mobileapp.pojo.EENDeviceList;
import com.velmetec.mobileapp.pojo.EENLayoutDetails;
import com.velmetec.mobileapp.search.SearchManager;
import com.velmetec.mobileapp.util.UtilAndroid;
import com.velmetec.mobileapp.util.UtilAsyncHttpClient;
import com.velmetec.mobileapp.util.UtilConnectivity;
import com.velmetec.mobileapp.util.UtilDateTime;
import com.velmetec.mobileapp.util.UtilDewarper;
import com.velmetec.mobileapp.util.UtilMock;
import com.velmetec.mobileapp.util.UtilToast;
import com.velmetec.mobileapp.util.eagleeye.UtilEEActivity;
import com.velmetec.mobileapp.util.eagleeye.UtilEECamera;
import com.velmetec.mobileapp.util.http.PollService;
import com.velmetec.mobileapp.util.http.UtilHttpLayout;
import com.velmetec.mobileapp.util.http.UtilHttpList;
import com.velmetec.mobileapp.util.http.UtilHttpUser;
import com.velmetec.mobileapp.view.dialog.DialogLayoutAddCamera;
import com.velmetec.mobileapp.view.dialog.DialogLayoutSettings;
import com.velmetec.mobileapp.view.dialog.DialogTextAdvanced;
import com.velmetec.mobileapp.view.progressdialog.ProgressDialog_EE;
import com.lornelix.core.util.CoreHolder;
import com.loopj.android.http.eagleeye.EagleEyeHttpResponseHandler;
import com.loopj.android.http.eagleeye.EagleEyeHttpResponseHandlerResultOnly;
import com.loopj.android.http.eagleeye.JsonObjHttpResponseHandler_WithRetryAuth;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the pager listener so that scrolls and page selections come back here; connect
 * registers this activity with the pager on every resume.
 */
public class ActivityDashboard extends Activity_FragmentBase implements ListenerOfDaViewPager__I {

	private static final String TAG = "ActivityDashboard";

	/**
	 * The 'Handler' which gives the 'Holder's access to the Activity.
	 * Any calls to 'Holder's should be done through this object.
	 */
	public class ActivityDashboardHandler {

		public ActivityDashboardHandler() {
		}


		public Activity getActivity() { return ActivityDashboard.this; }

		/**
		 * Returns the application context, not the activity; the toast and dialog helpers use
		 * getActivity() instead.
		 */
		public Context getContext() { return ActivityDashboard.this.getApplicationContext(); }

		public View findViewById(int id) { return ActivityDashboard.this.findViewById(id); }

		public FragmentManager getSupportFragmentManager() { return ActivityDashboard.this.getSupportFragmentManager(); }

		public String getResourceString(int resId) { return ActivityDashboard.this.getString(resId); }


		public void showToast(int stringId) { UtilToast.showToast(getActivity(), getResourceString(stringId)); }

		public void showToastLong(int stringId) { UtilToast.showToastLong(getActivity(), getResourceString(stringId)); }

		/**
		 * Stores the flag even while the activity is in the background, so onResume and
		 * switchDisplayToLayouts can apply it later; the view itself is changed only while the
		 * activity is in front.
		 */
		public void onLayoutsLoaded(boolean noLayouts) {
			_noLayouts = noLayouts;
			if (ActivityDashboard.this.isActivityInFront()) {
				_noLayoutsView.setVisibility( noLayouts ? View.VISIBLE : View.GONE );
			}
		}

		public boolean isFinishing() { return getActivity().isFinishing(); }


		/**
		 * Each progress dialog helper needs the dialog to exist (it is created in onResume) and
		 * the activity to be in front, so late network callbacks after a pause do nothing.
		 */
		public void progressDialogSetMessage(String message) {
			if (_progressDialog != null && isActivityInFront())
				_progressDialog.setMessage(message);
		}
		public void progressDialogShow() {
			if (_progressDialog != null && !_progressDialog.isShowing() && isActivityInFront()) {
			}
		}
		public void progressDialogDismiss() {
			if (_progressDialog != null && _progressDialog.isShowing() && isActivityInFront())
				_progressDialog.dismiss();
		}


		/**
		 * Switches only when not already in layouts mode, because switchDisplay resets the pager
		 * to page 0. The no-layouts message is refreshed either way from the stored _noLayouts
		 * flag.
		 */
		public void switchDisplayToLayouts() {
			if (!_holderDisplayInfo.isLayoutsMode()) {
				_holderDisplayInfo.switchToLayouts();
				switchDisplay();
			}

			_noLayoutsView.setVisibility( _noLayouts ? View.VISIBLE : View.GONE );
		}


		/**
		 * Tags mode always hides the no-layouts message, because the tag pages always include the
		 * all-cameras page and the untagged page.
		 */
		public void switchDisplayToTags() {
			if (!_holderDisplayInfo.isTagsMode()) {
				_holderDisplayInfo.switchToTags();
				switchDisplay();
			}

			_noLayoutsView.setVisibility( View.GONE );
		}


		public void changePageIndex(int index) {
			_holderViewPager.changePageIndex(index);
		}


		public void obtainInitialPreviewImages() {
		}


		public void saveImage(String cameraId) {
			EENCamera camera = EENCamera.get(_realm, cameraId);
			_holderDownloader.saveImage(camera);
		}


		public HolderDaDisplayInfo getDisplayInfo() { return _holderDisplayInfo; }


		public void initializeTags() {
			// Store the Cameras for all Cameras which have the 'tag'
			// Create a Group of Cameras for a certain tag
			//
			// Additionally, create a total tag for all Cameras
			// Also create a tag for all unassigned Cameras (tag)
			//
			// So the algorithm below will do the following:
			// First, get all Cameras
			// Organize them by their tags
			// Add a page for the entire list at the top of the list
			// Add a group for non-tagged Cameras at the bottom of the list

			if (_realm.isClosed()) return;

			List<EENListDevice> listDevices = EENListDevice.getAll(_realm);
			// A null device list leaves the tag pages and the drawer unchanged.
			if (listDevices == null) return;

			// Group all of the cameras into its respective tag
			Map<String, List<String>> tagCameras = new HashMap<>();
			// Bridges are skipped, so only cameras fill the tag groups. A camera with several tags
			// goes into the list of each tag, so one id can appear on several pages, and a tag
			// repeated in one device's list adds that id twice.
			for (EENListDevice listDevice : listDevices) {
				if (listDevice.isBridge()) continue;

				String cameraId = listDevice.realmGet$id();

				// Add in each camera into its respective tag
				List<String> tags = listDevice.getTags();
				if (tags != null) {
					for (String tag : tags) {
						List<String> cameraIds = tagCameras.get( tag );
						// The put only matters for a newly created list; when the list already
						// exists it stores the same list again.
						if (cameraIds == null) cameraIds = new ArrayList<>();
						cameraIds.add( cameraId );
						tagCameras.put( tag, cameraIds );
					}
				}
			}

			// All of the cameras will be represented by a page
			// To setup the page, the tag will be used for the title while the cameraIds' will be
			// needed for the contents of the page

			// Order the tags by alphabet - ascending order
			List<String> tags = new ArrayList<>( tagCameras.keySet() );
			// Uses natural String ordering, which is case-sensitive, so "Zone" sorts before
			// "lobby".
			Collections.sort( tags );

			// The all-cameras page is built from every EENCamera in Realm, not from the device
			// list, so it need not equal the union of the tag groups.
			List<String> allCameraIds = getCameraIds( _realm );

			// Add the first view which will be all Cameras
			String all = getResourceString(R.string.dashboard_programmatic_layoutAllCameras);
			// Inserting at index 0 after the sort keeps the all-cameras page first whatever its
			// title. A real tag with the same text would lose its map entry to all camera ids and
			// show the title twice.
			tags.add(0, all);
			tagCameras.put(all, allCameraIds);

			// Populate a list of all cameras that do not have any tags
			List<String> noCameras = new ArrayList<>();
			// Unlike the grouping loop, this loop also skips devices whose service status is
			// ignored, so an untagged device of that kind is left off the untagged page.
			for (EENListDevice listDevice : listDevices) {
				// Ignore bridges and cameras whose service status is ignored
				if (listDevice.isBridge()) continue;
				if (listDevice.isServiceStatusIgnored()) continue;

				List<String> t = listDevice.getTags();
				// A device with no tag list counts as untagged.
				if (t == null || t.isEmpty()) {
					String id = listDevice.realmGet$id();
					noCameras.add(id);
				}
			}

			// Add the last view which will be for cameras that do not have any tags
			String noTags = getResourceString(R.string.dashboard_programmatic_layoutNoCameras);
			// Appending last gives the page order all cameras, sorted tags, untagged. Example: the
			// tags "lobby" and "dock" give [all, "dock", "lobby", untagged] at indices 0 to 3.
			tags.add(noTags);
			tagCameras.put(noTags, noCameras);

			// Make a copy of all the Tags (Titles)
			List<String> tmpTitles = new ArrayList<>(tags);
			_holderDisplayInfo.setPageTitlesForTags(tmpTitles);

			// Create a Page of Panes
			int pageIndex = 0;
			// pageIndex follows the title order, so page i gets the camera ids stored under title
			// i; a camera that is on no tag page still appears on page 0.
			for (String tag : tags) {
				List<String> cIds = tagCameras.get( tag );
				_holderDisplayInfo.createPageOfPanesForTag(pageIndex, tag, cIds);
				++pageIndex;
			}

			// The drawer's camera group gets the same id list as page 0.
			_holderNavigationDrawer.setGroupCameras(allCameraIds);
		}


		public void initializeLayouts(List<EENLayout> layouts) {
			if (_realm.isClosed()) return;

			// Sort the layouts by index
			List<EENLayout> sortedLayouts = new ArrayList<>(layouts);
			Collections.sort(sortedLayouts, (a, b) -> a.realmGet$index().compareTo(b.realmGet$index()));
			List<String> layoutTitles = new ArrayList<>();

			for (EENLayout layout : sortedLayouts) {
				layoutTitles.add(layout.realmGet$name());
			}

			_holderDisplayInfo.setPageTitlesForLayouts( layoutTitles );
			// The drawer's layout group changes only in layouts mode; in tags mode the titles are
			// kept for later and the drawer keeps its current group.
			if (_holderDisplayInfo.isLayoutsMode()) {
				_holderNavigationDrawer.setGroupLayouts(layoutTitles);
			}

			// switchDisplay rebuilds the pager pages and the spinner from the new titles and
			// selects page 0. The restore of the last layout is then posted to the grid's main
			// view, so it runs on a later message loop pass after that reset.
			switchDisplay();

			// Restore the last selected layout in the view pager
			holderGrid.getViewMain().post( () -> _holderViewPager.onNavigationItemSelected(EagleEyeApplication.lastLayout) );
		}


		public void initializeLayout(EENLayoutDetails layoutDetails) {
			// After preparing a layout, do the following
			// Step 1. Have to make sure the layout being initialized is for the correct/visible layout
			// Step 2. Set the adapter for this layout based on various factors (mode)

			int layoutIndex = layoutDetails.realmGet$index();
			// The page is built from the details on every call; only the choice of adapter below
			// depends on where its index sits relative to the visible page.
			EENLayoutPage pageOfPanes = _holderDisplayInfo.createPageOfPanesForLayout(layoutIndex, layoutDetails);
			int currentIndex = _holderViewPager.getCurrentIndex();
			// The neighbour indices come from the display info and are not computed as
			// currentIndex ± 1 here.
			int previousIndex = _holderDisplayInfo.getPreviousIndex(currentIndex);
			int nextIndex = _holderDisplayInfo.getNextIndex(currentIndex);

			// In tags or search mode the page is stored but no adapter is set and the grid is not
			// notified. Example: current 2, details index 3 and next index 3 go to the right
			// adapter; an index of 5 is only stored.
			if (_holderDisplayInfo.isLayoutsMode()) {
				if (layoutIndex == currentIndex) {
					holderGrid.setAdapterMain(pageOfPanes);

					// Subscribe to all cameras
					if (!_realm.isClosed()) {
						if (RealmObject.isValid(_user)) {
							PollService.get().publishSubscription( EENCamera.getAllCameraIds(_realm), _user.realmGet$active_account_id() );
						}
					}
				} else if (layoutIndex == previousIndex) {
					holderGrid.setAdapterLeft(pageOfPanes);
				} else if (layoutIndex == nextIndex) {
					holderGrid.setAdapterRight(pageOfPanes);
				}

				holderGrid.notifyDataSetChanged();
			}
		}


		/**
		 * The navigation runs at most once per activity instance. autoNavigation is set before the
		 * user lookup, so a missing user also blocks retries, and the next onResume removes the
		 * foreground cover.
		 */
		public void poller_Init(Runnable start, Runnable stop) {
			// Navigate to the layouts once, while the dashboard is still covered
			if (foreground.getVisibility() == View.VISIBLE && !autoNavigation) {
				// Opens a short-lived default Realm, closed by try-with-resources, instead of
				// using _realm.
				try (Realm realm = Realm.getDefaultInstance()) {
					autoNavigation = true;
					EENUser user = EENUser.get(realm);
					if (user != null) {
						// The demo flag is true only when the email equals Constants.DEMO_EMAIL
						// exactly.
						UtilEEActivity.navigateToLayouts(ActivityDashboard.this, user.realmGet$active_account_id(),
							user.realmGet$owner_account_id(), user.realmGet$active_brand_subdomain(),
							user.getEmail().equals(Constants.DEMO_EMAIL), "7.9.3", user.getEmail());
					}
				}
			}
		}


		public void poller_start() {
		}


		public void poller_stop() {
		}

		public ActionMode startActionMode(ActionMode.Callback callback) {
			return ActivityDashboard.this.startActionMode( callback );
		}


		/**
		 * The grid enters action mode first, then the edit holder takes the current page, then the
		 * pager is locked on the current index.
		 */
		public void actionModeOn(EENLayoutPage pageOfPanes) {
			holderGrid.actionModeOn();

			_holderEditLayout.actionModeOn( pageOfPanes );

			// Put the ViewPager into action mode
			_holderViewPager.actionModeOn(_holderViewPager.getCurrentIndex());
		}


		/**
		 * After action mode ends there are three outcomes: a deleted layout reloads at once, an
		 * edited layout asks whether to save or revert, and an unchanged layout reloads.
		 */
		public void actionModeOff() {
			holderGrid.actionModeOff();

			_holderEditLayout.actionModeOff();

			_holderViewPager.actionModeOff();

			if (_holderEditLayout.hasLayoutBeenDeleted()) {
				// Layout has been deleted so no need to check for differences
				startChainLink();
				return;
			}

			// Check for layout changed

			int currentIndex = _holderViewPager.getCurrentIndex();
			EENLayoutPage pageOfPanes = _holderDisplayInfo.getPageOfPanes(currentIndex);
			if (_holderEditLayout.hasLayoutBeenEdited(pageOfPanes)) {

				// Display a dialog box to give the user to decide
				final DialogTextAdvanced dialog = new DialogTextAdvanced(getActivity(), "", getResourceString(R.string.dashboard_programmatic_dialogSaveLayout));
				dialog.hideHeader();
				dialog.setOkButtonText(getResourceString( R.string.global_yes));
				dialog.setCancelButtonText(getResourceString(R.string.global_no));
				// The listener is set right after show() on the same UI thread call, so no button
				// press can be handled before it is in place.
				dialog.show();
				dialog.setDialogTextListener(new DialogTextAdvanced.DialogTextAdvancedListener() {
					@Override
					public void onOk() {
						dialog.dismiss();

						// Obtain the Position
						int pageIndex = _holderViewPager.getCurrentIndex();

						// Obtain the pageOfPanes
						EENLayoutPage pageOfPanes = _holderDisplayInfo.getPageOfPanes(pageIndex);

						// Now post the layout
						final ProgressDialog_EE progressDialog = new ProgressDialog_EE(getActivity(), getResourceString(R.string.dashboard_programmatic_savingLayout));
						progressDialog.setCancelable( true );
						progressDialog.show();
						// The save callbacks only close the progress dialog and show a toast;
						// updateCameraLayouts and startChainLink below run at once, without
						// waiting for the post to finish.
						_holderHttpLayout.postLayout(pageOfPanes,
							() -> {
								progressDialog.dismiss();
								showToast(R.string.dashboard_programmatic_savingLayoutSuccess);
							},
							() -> {
								progressDialog.dismiss();
								showToast(R.string.dashboard_programmatic_savingLayoutFailure);
							}
						);

						updateCameraLayouts();

						startChainLink();
					}

					// Choosing No reverts the edits, and unlike Yes it does not call
					// startChainLink.
					@Override public void onCancel() {
						dialog.dismiss();
						revertLayout();
					}
				});
				// Cancelling the dialog with back or an outside touch also reverts, so an edited
				// layout is either saved or restored. Dismissing from onOk or onCancel does not
				// fire this listener.
				dialog.setOnCancelListener(dialogInterface -> revertLayout());

			} else startChainLink();
		}


		/**
		 * Asks the edit holder to restore the page, then pushes the restored name to the pager and
		 * the action bar and rebuilds only the main adapter.
		 */
		private void revertLayout() {
			int currentIndex = _holderViewPager.getCurrentIndex();
			EENLayoutPage pageOfPanes = _holderDisplayInfo.getPageOfPanes(currentIndex);
			_holderEditLayout.revertLayout( pageOfPanes );

			// Update the current page title
			int pageIndex = _holderViewPager.getCurrentIndex();

			// Update each of the view pager titles
			_holderViewPager.updatePageTitleAt(pageIndex, pageOfPanes.getName());
			_holderActionBar.updatePageTitleAt(pageIndex, pageOfPanes.getName());

			// Only the main adapter needs to be reverted
			holderGrid.setAdapterMain(pageOfPanes);
			holderGrid.notifyDataSetInvalidatedMain();
		}


		/**
		 * With no pages there is no layout to configure, so the user gets a toast instead of the
		 * dialog.
		 */
		public void actionModeLayoutSettings() {

			if (_holderViewPager.getCount() == 0) {
				showToast(R.string.dashboard_programmatic_error_layoutSettingsCannotBeChangedNoLayouts);
				return;
			}

			// Retrieve the center view pager view since this is where the page settings will apply
			int currentIndex = _holderViewPager.getCurrentIndex();
			final EENLayoutPage pageOfPanes = _holderDisplayInfo.getPageOfPanes(currentIndex);

			final EENPageSettings pageSettings = pageOfPanes.getSettings();

			// Display a dialog for the user to change the settings
			DialogLayoutSettings dialog = new DialogLayoutSettings(ActivityDashboard.this, pageOfPanes, pageSettings);
			// The old name and settings go to the edit holder before any setter below changes
			// them, so it can later tell the page was edited or restore it; moving this call after
			// the setters would record the new values.
			dialog.setDialogLayoutSettingsListener((name, aspectRatio, showHeader, showBorder) -> {

				// Dismiss Dialog
				dialog.dismiss();

				// Pass on the previous settings

				ActivityDashboard.this._holderEditLayout.onChangedLayoutSettings(
					pageOfPanes.getName(),
					pageSettings.getAspectRatio(),
					pageSettings.getShowHeader(),
					pageSettings.getShowBorder()
				);


				// Update only the values of the page which were changed by the end-user
				// once completed, reset the panes for the adapter to update

				// Change the name of the page
				pageOfPanes.setName( name );
				final List<String> layoutTitles = _holderDisplayInfo.getPageTitlesForLayouts();
				// Out-of-range indices skip only the title updates; the page name and settings are
				// still changed.
				if (currentIndex >= 0 && currentIndex < layoutTitles.size()) {
					layoutTitles.set(currentIndex, name);

					// Update each of the view pager titles
					_holderViewPager.updatePageTitleAt(currentIndex, name);
					_holderActionBar.updatePageTitleAt(currentIndex, name);
				}

				pageSettings.setShowHeader(showHeader);
				pageSettings.setAspectRatio(aspectRatio);
				pageSettings.setShowBorder(showBorder);

				// Notify the adapter
				holderGrid.notifyDataSetChangedMain();
				holderGrid.notifyDataSetChanged();
			});
			dialog.show();
		}


		/**
		 * The candidate panes are every pane in Realm minus those already on the current page.
		 */
		public void actionModeLayoutAddCamera() {

			if (_holderViewPager.getCount() == 0) {
				showToast(R.string.dashboard_programmatic_error_camerasCannotBeAddedNoLayouts);
				return;
			}

			// View pager will be required as well as the center view pager page
			EENLayoutPage pageOfPanes = _holderDisplayInfo.getPageOfPanes(_holderViewPager.getCurrentIndex());
			List<EENLayoutPane> genericPanes = new ArrayList<>();
			List<EENLayoutPane> layoutPanes = pageOfPanes.getPanes();
			for (EENLayoutPane allPane : EENLayoutPane.getAllPanes(_realm)) {

				// Only offer panes whose camera (and composite) is not already in the layout

				boolean isAdded = false;
				for (EENLayoutPane layoutPane : layoutPanes) {
					// A pane counts as already added when the camera ids match and the composite
					// ids are either both empty or both non-empty and equal. Example: a page with
					// camera c1 and composite "" hides c1/"" but still offers c1/"k".
					if (allPane.cameraId.equals(layoutPane.cameraId)) {
						if ((allPane.compositeId.isEmpty() && layoutPane.compositeId.isEmpty()) ||
									(!allPane.compositeId.isEmpty() && !layoutPane.compositeId.isEmpty() && allPane.compositeId.equals(layoutPane.compositeId)))
						{
							isAdded = true;
							break;
						}
					}
				}

				if (!isAdded) genericPanes.add(allPane);
			}

			final EENLayoutPage fPageOfPanes = pageOfPanes;
			final DialogLayoutAddCamera dialog = new DialogLayoutAddCamera(getActivity(), genericPanes);
			dialog.show();
			dialog.setDialogLayoutAddCameraListener(newPanes -> {

				// Add the new panes to the page
				fPageOfPanes.addPanes(newPanes);
				// After adding, the main adapter is set again and invalidated, and the
				// subscription is replaced by the page's new camera list.
				holderGrid.setAdapterMain( fPageOfPanes );
				holderGrid.notifyDataSetInvalidatedMain();

				// Subscribe to the cameras of the page
				PollService.get().publishSubscription( fPageOfPanes.getCameraIds(), _user.realmGet$active_account_id() );
			});
		}


		/**
		 * The pager position differs from the layout's page index, so the page is found through
		 * getIndexFromPosition; a missing page throws instead of deleting anything.
		 */
		public void actionModeLayoutDelete(final ActionMode mode) {

			// Obtain the page of panes
			int index = _holderViewPager.getCurrentIndex();
			
			// This has to be perform through the DisplayInfo as the index displayed is not the same index as the layout/tag id
			EENLayoutPage pageOfPanes = _holderDisplayInfo.getPageOfPanes(_holderDisplayInfo.getIndexFromPosition(index));
			if (pageOfPanes == null) { 
				throw new RuntimeException(String.format("Page of Panes with layout index %s does not exist", index));
			}

			String layoutId = pageOfPanes.layoutId;

            final ProgressDialog_EE progressDialog = new ProgressDialog_EE(getActivity(), getResourceString(R.string.dashboard_programmatic_deletingLayout));
			progressDialog.show();
			// The server delete runs first. Local removal happens only on success, or on a failure
			// callback whose status is 200.
			UtilHttpLayout.delete(getContext(), layoutId, new EagleEyeHttpResponseHandler() {

				@Override public void onStart_EE() { }


				@Override public void onFinish_EE() {
					progressDialog.dismiss();
				}


				@Override
				public void onSuccess_EE(int statusCode, Header[] headers, JSONObject objResponse, JSONArray arrResponse, String stringResponse) {
					showToast(R.string.dashboard_programmatic_deletingLayoutSuccess);
					deleteLayoutUI();
				}


				@Override
				public void onFailure_EE(int statusCode, Header[] headers, JSONObject objErrorResponse, JSONArray arrErrorResponse, String stringErrorResponse, Throwable throwable) {
					// A 200 status that arrives in the failure handler is still treated as a
					// deleted layout.
					if (statusCode == 200) {
						deleteLayoutUI();
					} else {
						showToast(R.string.dashboard_programmatic_deletingLayoutFailure);
					}
				}


				// The current page index is read again when the response arrives. The steps run in
				// this order: clear the panes, delete the Realm objects, remove the pager page and
				// the display info entry, rebuild the spinner, reset the display, end action mode,
				// and update the no-layouts message.
				private void deleteLayoutUI() {
					int index = _holderDisplayInfo.getIndexFromPosition(_holderViewPager.getCurrentIndex());

					// Remove the panes before deleting the page of panes
					EENLayoutPage pageOfPanes = _holderDisplayInfo.getPageOfPanes(index);
					pageOfPanes.removeAllPanes();

					// Remove the _EENLayout in Realm
					EENLayout layout = EENLayout.get(_realm, pageOfPanes.layoutId);
					if (layout != null)  {
						// The details and the layout are deleted in one transaction, so both go or
						// neither does.
						_realm.executeTransaction((realm) -> {
							EENLayoutDetails layoutDetails = layout.getDetails(realm);
							layoutDetails.deleteFromRealm();
							layout.deleteFromRealm();
						});
					}

					_holderViewPager.removePage(index);
					_holderDisplayInfo.removePageOfPanesForLayout(index);
					_holderActionBar.setNavigationSpinner(getResourceString(R.string.dashboard_programmatic_layouts), _holderDisplayInfo.getPageTitles());
					switchDisplay();

					mode.finish();

					// Have to toggle the TextView for no Layouts if this was the last page after the deletion
					_handlerActivity.onLayoutsLoaded( _holderViewPager.getCount() == 0 );
				}
			});


		}


		/**
		 * Removes the pane by camera id only, then rebuilds and invalidates the main adapter.
		 */
		public void removeCameraFromLayout(String cameraId) {

			int index = _holderViewPager.getCurrentIndex();

			// Obtain the PageOfPanes and the pane to be removed
			EENLayoutPage pageOfPanes = _holderDisplayInfo.getPageOfPanes(index);
			pageOfPanes.removePane( cameraId );

			// Notify the Adapter where the pane has been removed
			holderGrid.setAdapterMain( pageOfPanes );
			holderGrid.notifyDataSetInvalidatedMain();
		}


		/**
		 * Only the main adapter gets the current page again, and all adapters are notified.
		 */
		public void updateCameraLayouts() {
			int currentIndex = _holderViewPager.getCurrentIndex();
			EENLayoutPage pageOfPanes = _holderDisplayInfo.getPageOfPanes( currentIndex );

			holderGrid.setAdapterMain(pageOfPanes);
			holderGrid.notifyDataSetChanged();
		}

	}

	// Constants

	private static final String KEY_DEEP_LINK_PROCESSED = "deep-link-processed";

	// Components
	public HolderDaGridFreeFlow holderGrid;

	/**
	 * One handler shared by every holder made in init; the constructor creates it, so it exists
	 * before onCreate.
	 */
	private ActivityDashboardHandler _handlerActivity;

	/**
	 * Given to the action bar, layout HTTP and drawer holders. It is cleared on every onPause;
	 * clear, unlike dispose, leaves the container usable, so the same final instance serves the
	 * next resume.
	 */
	private final CompositeDisposable _compositeDisposable;

	private Menu _menu;
	private MenuItem _spinnerItem;
	public Spinner spinner;

	// Data
	private UtilDewarper dewarper;
	private SoftKeyboardStateWatcher _watcher;

	/**
	 * Replaced by a new loader on every onResume; startChainLink starts it.
	 */
	private DataLoader _loader;
	private PollService.HttpPollCallback _callback;

	private Realm _realm;
	private EENUser _user;

	private View foreground;
	private TextView _noLayoutsView;
	private boolean _noLayouts;

	private RelativeLayout _noConnLayout;
	/**
	 * Set by startChainLink; the connectivity receiver restarts loading only while it is true.
	 */
	private boolean _noConn;// used for Broadcast Listener

	private boolean autoNavigation = false;

	private BroadcastReceiver _connReceiver;
	/**
	 * Tracks whether _connReceiver is registered, so onPause unregisters it once and onResume
	 * registers it again only when needed.
	 */
	private Boolean _broadcastOn;

	private HolderDaNavigationDrawer _holderNavigationDrawer;
	private HolderDaHttpAsset _holderHttpAsset;
	private HolderDaHttpLayout _holderHttpLayout;

	private HolderDaViewPager _holderViewPager;
	private HolderDaEditLayout _holderEditLayout;
	private HolderDaActionBar _holderActionBar;
	private HolderDaDisplayInfo _holderDisplayInfo;
	private HolderDaDownloader _holderDownloader;

	/**
	 * Saved in the instance state so a recreated activity does not open the camera history screen
	 * again.
	 */
	private boolean _deepLinkProcessed;

	/**
	 * Read inside the poll callback loop so it stops processing once the activity pauses.
	 */
	private boolean _paused;

	/**
	 * Created again on every onResume, so it is non-null from the first resume onward.
	 */
	private ProgressDialog_EE _progressDialog;

	public ActivityDashboard() {
		_handlerActivity = new ActivityDashboardHandler();

		_compositeDisposable = new CompositeDisposable();
	}

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_dashboard;
	}

	/**
	 * Empty overrides, so opening and closing this screen adds no custom transition.
	 */
	@Override protected void overridePendingTransitionEnter() { }
	@Override protected void overridePendingTransitionExit() { }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// FLAG_KEEP_SCREEN_ON keeps the display awake while this window is visible.
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );

		// The UI thread Realm, shared with the holders and closed only in onDestroy; the poll
		// callback and poller_Init open their own instances.
		_realm = Realm.getDefaultInstance();

		foreground = findViewById(R.id.foreground);
		_noLayoutsView = (TextView)findViewById(R.id.text_no_layouts);

		final TextView noConnText = (TextView)findViewById(R.id.noConnText);
		_noConnLayout = (RelativeLayout)findViewById(R.id.noConnScreen);
		noConnText.setText(getString(R.string.global_error_deviceNotConnectedToInternet));
		Button noConnBttn = (Button)findViewById(R.id.noConnBttn);
		noConnBttn.setText(getString(R.string.global_error_deviceNotConnected_RetryButton));
		// Retry runs the connectivity check and the loader again, then hides the no-connection
		// screen.
		noConnBttn.setOnClickListener(v -> {
			startChainLink();
			_noConnLayout.setVisibility(View.GONE);
		});
		_noConn = false;
		_broadcastOn = false;

		// Registered here, unregistered in onPause and registered again in onResume.
		startConnReceiver();

		// ManagedSwitchManager is unregistered again in onDestroy.
		ManagedSwitchManager.get().register();
		IsAuthManager.get().register();
		CoreHolder.Companion.getHolder().setLoggedIn(true);

		// Handle a deep link to a camera
		checkDeepLinking(savedInstanceState);

		// Created once here and passed to the holders that init builds on every resume.
		dewarper = new UtilDewarper( this );

		ActionBar actionBar = getActionBar();
		if (actionBar != null)
			actionBar.setDisplayShowTitleEnabled(false);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The drawer is built in init during onResume, which runs after onPostCreate on first
		// creation, so it can still be null here.
		if (_holderNavigationDrawer != null) {
			_holderNavigationDrawer.syncState();
		}
	}

	/**
	 * Order matters here: init must build the holders before connect wires them,
	 * onConfigurationChanged uses them, and the user and data load rely on them.
	 */
	@Override
	public void onResume() {
		super.onResume();

		dewarper.clearComposite();

		// Once auto navigation has happened the dashboard is shown, otherwise it stays covered
		if (autoNavigation) {
			foreground.setVisibility(View.GONE);
			getActionBar().show();
		} else {
			foreground.setVisibility(View.VISIBLE);
			getActionBar().hide();
		}

		_paused = false;

		// Registers the receiver again after onPause removed it.
		if (!_broadcastOn) startConnReceiver();

		_noLayoutsView.setVisibility(_noLayouts ? View.VISIBLE : View.GONE);

		// Drops the callback from the previous resume before building a new one.
		if (_callback != null) {
			PollService.get().unsubscribe( _callback );
		}
		_callback = getPollCallback();
		PollService.isRunning = true;

		// The watcher is created once and kept, but a new listener is added on every resume; each
		// one refreshes the grid when the keyboard closes.
		if (_watcher == null) _watcher = new SoftKeyboardStateWatcher(findViewById(R.id.activity_dashboard_rl_base));
		_watcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
			@Override public void onSoftKeyboardOpened(int keyboardHeightInPx) {
			}

			@Override public void onSoftKeyboardClosed() {
				holderGrid.notifyDataSetChanged();
			}
		});

		// A loader from an earlier resume means a dialog may still be up, so it is dismissed
		// before the new handler and loader replace it.
		if (_loader != null) {
			_handlerActivity.progressDialogDismiss();
		}
		ActivityDashboardHandler loaderHandler = new ActivityDashboardHandler();
		_loader = new DataLoader( loaderHandler );

		if (_progressDialog != null) _progressDialog.dismiss();
		_progressDialog = new ProgressDialog_EE( this, "");

		init();
		connect();

		onConfigurationChanged();

		// Obtain the Active User
		_user = EENUser.get( _realm );
		// The user comes from Realm when stored, or is fetched and stored from the server; both
		// paths update the drawer and start loading.
		if (_user != null) {
			// Update the NavigationDrawer
			updateNavigationDrawerAndStartChainLink(_user);
		} else {
			// The User is not stored yet, so fetch it

			_handlerActivity.progressDialogSetMessage( getString(R.string.dashboard_programmatic_gettingUsers));
			_handlerActivity.progressDialogShow();
			UtilHttpUser.get(getApplicationContext(), new EagleEyeHttpResponseHandlerResultOnly() {
				@Override
				public void onSuccess_EE(int statusCode, Header[] headers, JSONObject objResponse, JSONArray arrResponse, String stringResponse) {
					_progressDialog.dismiss();
					// Stores the fetched user through _realm, so later EENUser.get calls find it.
					_user = EENUser.createFromJson(_realm, objResponse);
					updateNavigationDrawerAndStartChainLink(_user);
				}

				@Override
				public void onFailure_EE(int statusCode, Header[] headers, JSONObject objErrorResponse, JSONArray arrErrorResponse, String stringErrorResponse, Throwable throwable) {
					_handlerActivity.progressDialogDismiss();
				}
			});
		}

		_holderDisplayInfo.onResume();

		if (_loader.isLoaderCompleted()) {
			_handlerActivity.initializeTags();
		}

		// Restore the last selected layout
		_holderViewPager.onNavigationItemSelected(EagleEyeApplication.lastLayout);
		if (spinner != null) spinner.setSelection( EagleEyeApplication.lastLayout, false );

		// Posted to the grid container so it runs after layout. A non-empty saved query reopens
		// the search view with that text, and an empty one collapses it; refresh then applies the
		// query.
		holderGrid.getMainContainer().getFreeFlowContainer().post(() -> {
			String query = SearchManager.get().getQuery();
			if (searchView != null) {
				if (query.length() > 0) {
					lastQuery = "";
					currentQuery = query;
					searchView.setIconified(false);
					searchView.setQuery(query, false);
				} else {
					currentQuery = "";
					searchView.setIconified(true);
					searchView.setQuery("", false);
				}
				searchView.clearFocus();
				refresh();
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d(TAG, "X -> onPause @ ActivityDashboard");

		// Set first so that a poll callback already running stops at its next camera.
		_paused = true;

		PollService.get().unsubscribe(_callback);
		_handlerActivity.progressDialogDismiss();
		if (_broadcastOn) {
			unregisterReceiver(_connReceiver);
			_broadcastOn = false;
		}
		// _progressDialog is non-null here because onResume always creates it before a pause.
		if (_progressDialog.isShowing() && isActivityInFront()) {
			_progressDialog.dismiss();
		}

		// Cancelling requests is handed to AsyncTask's default executor, off the main thread.
		AsyncTask.execute(() -> {
			UtilAsyncHttpClient.cancelAllRequests();
		});

		// Disposes the current Rx subscriptions but keeps the container for the next resume.
		_compositeDisposable.clear();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "X -> onDestroy @ ActivityDashboard");
		// The shared Realm is closed after super.onDestroy.
		_realm.close();
		ManagedSwitchManager.get().unregister();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(KEY_DEEP_LINK_PROCESSED, _deepLinkProcessed);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwards the new configuration to the drawer, then lets the grid and pager adjust
		// through the no-argument overload.
		_holderNavigationDrawer.onConfigurationChanged(newConfig);
		onConfigurationChanged();
	}

	@Override
	public void onBackPressed() {
		// Back closes an open drawer first; only a closed drawer lets the activity handle back.
		if (_holderNavigationDrawer.isOpen()) _holderNavigationDrawer.closeDrawers();
		else super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		_menu = menu;
		getMenuInflater().inflate(R.menu.menu_dashboard, menu);
		_spinnerItem = menu.findItem(R.id.spinner);
		// The spinner is the action view of the menu item; the remembered page is selected without
		// animation.
		spinner = (Spinner) _spinnerItem.getActionView();
		spinner.setSelection(EagleEyeApplication.lastLayout, false);
		hideMenuItemsVisibility();
		super.onCreateOptionsMenu(menu);
		return true;
	}

	/**
	 * Hides all five items: spinner, add, edit, all on and all off. It does nothing until both the
	 * menu and the user exist.
	 */
	private void hideMenuItemsVisibility() {
		// The menu or the user may not be available yet
		if (_menu == null || _user == null) return;

		MenuItem spinner = _menu.findItem(R.id.spinner);
		MenuItem layoutAdd = _menu.findItem(R.id.menu_dashboard_layoutAdd);
		MenuItem layoutEdit = _menu.findItem(R.id.menu_dashboard_layoutEdit);
		MenuItem allOn = _menu.findItem(R.id.menu_dashboard_allon);
		MenuItem allOff = _menu.findItem(R.id.menu_dashboard_alloff);

		spinner.setVisible(false);
		layoutAdd.setVisible(false);
		layoutEdit.setVisible(false);
		allOn.setVisible(false);
		allOff.setVisible(false);
	}

	/**
	 * Layouts mode always shows add and shows edit only with layout access; tags and search modes
	 * hide both. All on/off depends only on rights, so a device admin without edit rights still
	 * sees both.
	 */
	private void updateMenuItemsVisibility() {
		if (_menu == null || _user == null) return;

		MenuItem layoutAdd = _menu.findItem(R.id.menu_dashboard_layoutAdd);
		MenuItem layoutEdit = _menu.findItem(R.id.menu_dashboard_layoutEdit);
		MenuItem allOn = _menu.findItem(R.id.menu_dashboard_allon);
		MenuItem allOff = _menu.findItem(R.id.menu_dashboard_alloff);

		UserPermissions permissions = _user.realmGet$permissions();
		if (_holderDisplayInfo != null) {
			if (_holderDisplayInfo.isLayoutsMode()) {
				layoutAdd.setVisible(true);
				layoutEdit.setVisible(permissions.can_accessLayouts());
			} else if (_holderDisplayInfo.isTagsMode()) {
				layoutAdd.setVisible(false);
				layoutEdit.setVisible(false);
			} else if (_holderDisplayInfo.isSearchMode()) {
				layoutAdd.setVisible(false);
				layoutEdit.setVisible(false);
			}
		}

		// Turning all cameras on/off needs edit or device admin rights
		boolean canSwitchAll = permissions.isEditAllandAdd() || permissions.isDeviceAdmin();
		allOn.setVisible(canSwitchAll);
		allOff.setVisible(canSwitchAll);
	}

	/**
	 * Each selected item is disabled and the event is reported as handled, so no further handling
	 * runs.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu actions are disabled
		item.setEnabled(false);
		return true;
	}

	@Override public void querySubmitted() {}

	/**
	 * Runs on the UI thread. An empty query leaves search mode and returns to the remembered page;
	 * any other query builds one search page at index 0 from the matching cameras and subscribes
	 * to them.
	 */
	@Override
	public void refresh() {
		runOnUiThread(() -> {
			String query = SearchManager.get().getQuery();
			if (TextUtils.isEmpty(query)) {
				if (_holderDisplayInfo.isSearchMode()) {
					_holderDisplayInfo.disableSearch();
					switchDisplay();
					_holderViewPager.onNavigationItemSelected(EagleEyeApplication.lastLayout);
				}
			} else {
				List<String> cameraIds = new ArrayList<>();
				for (EENCamera camera : SearchManager.get().getCamerasWithQuery(_realm)) {
					cameraIds.add(camera.realmGet$id());
				}
				PollService.get().publishSubscription(cameraIds, _user.realmGet$active_account_id());
				if (!_holderDisplayInfo.isSearchMode()) {
					_holderDisplayInfo.switchToSearch();
					// In search mode the spinner holds a single blank title.
					List<String> tmpTitles = new ArrayList<>();
					tmpTitles.add("");
					_holderActionBar.setNavigationSpinner(getString(R.string.dashboard_programmatic_tags), tmpTitles);
				}
				// GRID
				hideMenuItemsVisibility();
				_holderDisplayInfo.createPageOfPanesForSearch(cameraIds);
				EENLayoutPage pageOfPanes = _holderDisplayInfo.getPageOfPanes(0);
				holderGrid.setAdapterMain(pageOfPanes);
				// Recalculates the scroll of the container before invalidating, since the number
				// of panes can differ from the page that was shown before.
				holderGrid.getMainContainer().getFreeFlowContainer().dataInvalidatedAndRecalculateScroll();
				holderGrid.notifyDataSetInvalidatedMain();
			}
		});
	}

	/**
	 * Hides both the spinner view and its menu item while search is open; searchClosed shows both
	 * again.
	 */
	@Override public void searchOpened() {
		spinner.setVisibility(View.GONE);
		_spinnerItem.setVisible(false);
	}

	@Override public void searchClosed() {
		spinner.setVisibility(View.VISIBLE);
		_spinnerItem.setVisible(true);
	}

	@Override public boolean searchable() { return true; }

	public void updatePanes() {
		holderGrid.notifyDataSetChanged();
	}


	/**
	 * Four registrations: the pager reports to this activity and to the action bar, and the action
	 * bar reports to the pager and to the drawer. They are made again on every resume for the new
	 * holders.
	 */
	private void connect() {

		// Obtain the MOVING position from the ViewPager!
		_holderViewPager.registerListener(this);

		// Update tha ActionBar title based on ViewPager changes
		_holderViewPager.registerListener(_holderActionBar);

		// This listener will obtain the NavigationSpinner position when it is activated
		_holderActionBar.registerListener(_holderViewPager);

		// Update the name of the Camera/Bridge name as well as a group of Cameras from the
		// Location Tags spinner (ActionBar)
		_holderActionBar.registerListener(_holderNavigationDrawer);


	}


	/**
	 * Builds a new set of holders on every call, all sharing the handler, the Realm, the dewarper
	 * and the disposable container.
	 */
	private void init() {

		// All components are given access to the 'Handler'

		holderGrid = new HolderDaGridFreeFlow(_handlerActivity, _realm, dewarper);
		_holderActionBar = new HolderDaActionBar(_handlerActivity, _compositeDisposable);
		_holderViewPager = new HolderDaViewPager(_handlerActivity);
		_holderHttpAsset = new HolderDaHttpAsset(_handlerActivity, _realm, dewarper);
		_holderHttpLayout = new HolderDaHttpLayout(_handlerActivity, _compositeDisposable);

		// The first time the mode is layouts; afterwards the remembered mode is used

		HolderDaDisplayInfo.Mode mode;
		// _holderDisplayInfo is null only on the first init of this instance, so the first resume
		// opens layouts and later resumes use the stored mode. Example: after paging in tags mode,
		// isLayoutMode is false, so the next resume opens tags.
		if (_holderDisplayInfo != null) {
			mode = EagleEyeApplication.isLayoutMode ? HolderDaDisplayInfo.Mode.LAYOUTS : HolderDaDisplayInfo.Mode.TAGS;
		} else {
			mode = HolderDaDisplayInfo.Mode.LAYOUTS;
		}
		_holderDisplayInfo = new HolderDaDisplayInfo(_handlerActivity, mode);

		_holderNavigationDrawer = new HolderDaNavigationDrawer(_handlerActivity, _compositeDisposable);
		_holderDownloader = new HolderDaDownloader(_handlerActivity);
		_holderEditLayout = new HolderDaEditLayout(_handlerActivity);

		// The pager gets the grid's main view as the view behind it.
		View viewBehind = holderGrid.getViewMain();
		_holderViewPager.setViewBehind(viewBehind);
	}


	private void onConfigurationChanged() {

		holderGrid.onConfigurationChanged();
		_holderViewPager.onConfigurationChanged();
	}


	/**
	 * For each camera id in the poll result it stores the dewarp settings, whether or not the
	 * camera is visible. For a visible camera with preview rights, lastTimestamp keeps the newest
	 * value, and lastUpdate is set unless the new timestamp is 1 to 749 ms ahead of the stored
	 * one. Example: a gap of 500 ms is skipped; 1000 ms, 0 ms or a negative gap sets lastUpdate.
	 */
	private PollService.HttpPollCallback getPollCallback() {

		return joTimestamps -> {
			Iterator<String> keys = joTimestamps.keys();
			// The set of visible cameras is read once, before the loop.
			Map<String, View> visibleCameras = holderGrid.getVisibleCameras();

			// Uses its own Realm for the callback and closes it afterwards instead of using
			// _realm.
			try (Realm realm = Realm.getDefaultInstance()) {
				while (keys.hasNext() && !_paused) {
					String cameraId = keys.next();
					EENCamera.setDewarpSettings(realm, cameraId, joTimestamps);
					if (visibleCameras.containsKey(cameraId)) {
						EENCamera camera = EENCamera.get(realm, cameraId);
						if (camera == null) continue;

						if (camera.realmGet$device_permissions().can_viewPreviews()) {
							// Determine is that timestamp is newer than the cameras
							String timestamp = UtilEECamera.getTimestamp(joTimestamps, cameraId);
							if (TextUtils.isEmpty(timestamp)) continue;

							// Set the latest timestamp in the service
							long timestampParsed = UtilDateTime.getDateTimeForTimestampEEN(timestamp).getMillis();
							if (timestampParsed > PollService.get().lastTimestamp) {
								PollService.get().lastTimestamp = timestampParsed;
							}

							long timestampDiff = timestampParsed - UtilDateTime.getDateTimeForTimestampEEN(camera.realmGet$timestamp()).getMillis();
							if (timestampDiff < 750L && timestampDiff > 0L) continue;// Don't update if diff is under 750 and is positive

							PollService.get().lastUpdate = System.currentTimeMillis();
						}
					}
				}
			}
		};
	}


	/**
	 * Creates a new receiver on each call and marks it registered. It restarts loading only when
	 * an earlier check found no connection and the network is now connected or connecting.
	 */
	private void startConnReceiver() {
		_broadcastOn = true;
		_connReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				boolean afterDisconnect = networkInfo != null && networkInfo.isConnectedOrConnecting();

				if (afterDisconnect) {
					if (_noConn) startChainLink();
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		// This action string is the one ConnectivityManager.CONNECTIVITY_ACTION holds.
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(_connReceiver, filter);
	}

	/**
	 * The saved-state flag stops a recreated activity from handling the link twice. Only links
	 * with a camera_id are handled: a known camera opens its history at once; otherwise the device
	 * list is fetched first, and if the camera is still missing nothing happens.
	 */
	private void checkDeepLinking(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_DEEP_LINK_PROCESSED, false)) {
			_deepLinkProcessed = true;
			return;
		}

		final Intent intent = getIntent();
		final Uri uri = intent.getData();
		if (uri != null) {
			Map<String, String> params = UtilAndroid.getDeepLinkParams(uri);
			if (!params.containsKey("camera_id")) return;
			String cameraId = params.get("camera_id");

			final boolean cameraExists = EENCamera.get(_realm, cameraId) != null;
			if (cameraExists) {
				goToCameraHistoryScreen(uri);
			} else {
				fetchCamera(cameraId, new UtilAndroid.ObjectCallback<EENCamera>() {
					@Override
					public void onSuccess() {
						goToCameraHistoryScreen(uri);
					}

					@Override
					public void onFailure() {

					}
				});
			}
		}
	}

	private void goToCameraHistoryScreen(Uri uri) {
		_deepLinkProcessed = true;
		final Intent intent = new Intent(this, ActivityCameraHistory.class);
		intent.setData(uri);
		startActivity(intent);
	}

	/**
	 * Refreshes the whole device list and reports success only when the wanted camera exists
	 * afterwards.
	 */
	private void fetchCamera(final String cameraId, final UtilAndroid.ObjectCallback<EENCamera> callback) {
		_handlerActivity.progressDialogShow();
		UtilHttpList.devicesGet(getApplicationContext(), new JsonObjHttpResponseHandler_WithRetryAuth(this) {
			@Override
			public void onStart_EE() {}

			@Override
			public void onFinish_EE() {}

			@Override
			public void onRetry_EE() {}

			@Override
			public void onSuccess_EE(int statusCode, Header[] headers, JSONObject objResponse, JSONArray arrResponse, String stringResponse) {
				// Writes the fetched devices in one transaction, then looks the camera up again in
				// the updated Realm.
				_realm.executeTransaction((realm) -> {
					EENDeviceList deviceList = new EENDeviceList(arrResponse, realm);
					deviceList.updateDevices(realm);
				});

				final boolean cameraExists = EENCamera.get(_realm, cameraId) != null;
				_handlerActivity.progressDialogDismiss();
				if (cameraExists) {
					callback.onSuccess();
				} else {
					callback.onFailure();
				}
			}

			@Override
			public void onFailure_EE(int statusCode, Header[] headers, JSONObject objErrorResponse, JSONArray arrErrorResponse, String stringErrorResponse, Throwable throwable) {
				Log.e(TAG, "GET LIST DEVICES HAS FAILED: " + statusCode);
				_handlerActivity.progressDialogDismiss();
				callback.onFailure();
			}
		});
	}


	private void updateNavigationDrawerAndStartChainLink(EENUser user) {
		_holderNavigationDrawer.updateData(user);
		startChainLink();
	}


	/**
	 * Rechecks connectivity on every call; the loader starts only when Wi-Fi or mobile data is
	 * connected, otherwise the no-connection screen appears.
	 */
	private void startChainLink() {

		if (!UtilConnectivity.isConnectedWifiOrData(this)) {
			_noConn = true;
			_noConnLayout.setVisibility(View.VISIBLE);
		} else {
			_noConn = false;
			_noConnLayout.setVisibility(View.GONE);
			_loader.startLoader();
		}
	}


	/**
	 * Always moves the pager to page 0 first. Tags and layouts modes reload the pager pages and
	 * the spinner; search mode keeps its pages. The three adapters then get the pages at current -
	 * 1, current and current + 1.
	 */
	private void switchDisplay() {
		_holderViewPager.onNavigationItemSelected(0);

		if (_holderDisplayInfo.isTagsMode()) {
			List<String> pageTitles = _holderDisplayInfo.getPageTitles();
			_holderViewPager.setPages(pageTitles);
			_holderActionBar.setNavigationSpinner(getString(R.string.dashboard_programmatic_tags), pageTitles);
		} else if (_holderDisplayInfo.isLayoutsMode()) {
			List<String> pageTitles = _holderDisplayInfo.getPageTitles();
			_holderViewPager.setPages(pageTitles);
			_holderActionBar.setNavigationSpinner(getString(R.string.dashboard_programmatic_layouts), pageTitles);
		}

		int currentIndex = _holderViewPager.getCurrentIndex();
		holderGrid.setAdapterMain(_holderDisplayInfo.getPageOfPanes(currentIndex));
		holderGrid.setAdapterLeft(_holderDisplayInfo.getPageOfPanes(currentIndex - 1));
		holderGrid.setAdapterRight(_holderDisplayInfo.getPageOfPanes(currentIndex + 1));

		// An account id is read only from a valid user object; without one nothing is published.
		String accountId = _user.isValid() ? _user.realmGet$active_account_id() : null;
		if (accountId != null) {
			EENLayoutPage pageOfPanes = _holderDisplayInfo.getPageOfPanes(currentIndex);
			if (pageOfPanes != null) {
				PollService.get().publishSubscription(pageOfPanes.getCameraIds(), accountId);
			} else {
				PollService.get().publishSubscription(UtilMock.strings, accountId);
			}
		}

		holderGrid.notifyDataSetChanged();
		hideMenuItemsVisibility();
	}


	/**
	 * Builds {"camera_ids": [...]} from the current page and posts it; an exception while building
	 * or posting shows the failure toast and closes the dialog.
	 */
	private void handleAllOnOff(final boolean bOn) {
		int currentIndex = _holderViewPager.getCurrentIndex();
		List<String> camIds = _holderDisplayInfo.getPageOfPanes(currentIndex).getCameraIds();

		String strOn = getString((bOn) ? R.string.on : R.string.off);
		final ProgressDialog_EE dialog = new ProgressDialog_EE(this, String.format("%s %s", getString(R.string.turning_cameras), strOn));
		dialog.show();

		JSONObject jObject = new JSONObject();
		try {
			JSONArray jArray = new JSONArray();
			jObject.put("camera_ids", jArray);
			for (String camId : camIds) {
				jArray.put(camId);
			}

			String url = ConstantsHttp2.url_all_on_off(this, bOn);
			UtilAsyncHttpClient.post(url, jObject, new okhttp3.Callback() {
                 @Override
                 public void onFailure(okhttp3.Call call, IOException e) {
                	 _handlerActivity.showToast((bOn)
                			 ? R.string.dashboardsecondary_programmatic_extra_allCamerasOnFailure
                			 : R.string.dashboardsecondary_programmatic_extra_allCamerasOffFailure);
					dialog.dismiss();
                 }

                 @Override
                 public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                	 _handlerActivity.showToast((bOn)
                			 ? R.string.dashboardsecondary_programmatic_extra_allCamerasOnSuccess
                			 : R.string.dashboardsecondary_programmatic_extra_allCamerasOffSuccess);
					dialog.dismiss();
                 }
             });

		} catch (Exception e) {
			_handlerActivity.showToast((bOn)
					? R.string.dashboardsecondary_programmatic_extra_allCamerasOnFailure
					: R.string.dashboardsecondary_programmatic_extra_allCamerasOffFailure);
			 dialog.dismiss();
		}
	}


	/**
	 * Collects the id of every EENCamera in the given Realm, in the order getAll returns them.
	 */
	private List<String> getCameraIds(Realm realm) {
		List<String> cameraIds = new ArrayList<>();
		for (EENCamera camera : EENCamera.getAll(realm)) {
			cameraIds.add(camera.realmGet$id());
		}
		return cameraIds;
	}


	@Override
	public void onScrollBegin() {
		// Not implemented
	}


	@Override
	public void onScrollEnd() {

	}


	/**
	 * Unless searching, it remembers the page index and the mode for the next resume. Only
	 * non-null neighbour pages replace adapters. It then subscribes to the page's cameras and
	 * loads the bitmap of each camera that exists in Realm.
	 */
	@Override
	public void onNewPageSelected(int _1stPos, int position) {

		if (spinner != null) spinner.setSelection(position, false);

		int index = _holderDisplayInfo.getIndexFromPosition(_1stPos);
		index = _holderDisplayInfo.getIndexFromPosition(position);

		if (!_holderDisplayInfo.isSearchMode()) {
			EagleEyeApplication.lastLayout = index;
			EagleEyeApplication.isLayoutMode = _holderDisplayInfo.isLayoutsMode();
		}

		EENLayoutPage previousPane = _holderDisplayInfo.getPageOfPanes(_holderDisplayInfo.getPreviousIndex(index));
		EENLayoutPage visiblePane = _holderDisplayInfo.getPageOfPanes(index);
		EENLayoutPage nextPane = _holderDisplayInfo.getPageOfPanes(_holderDisplayInfo.getNextIndex(index));

		if (previousPane != null) holderGrid.setAdapterLeft(previousPane);
		if (visiblePane != null) holderGrid.setAdapterMain(visiblePane);
		if (nextPane != null) holderGrid.setAdapterRight(nextPane);
		holderGrid.notifyDataSetChanged();

		List<String> cameraIds = _holderDisplayInfo.getCameraIds(index);
		PollService.get().publishSubscription( cameraIds, _user.realmGet$active_account_id() );
		UtilDateTime.getTimestampNowAsEEN();


		for (String cameraId : cameraIds) {
			EENCamera camera = EENCamera.get( _realm, cameraId );
			if (camera == null) {
				continue;
			}
				
			camera.getFileDataAsBitmap();
		}
	}

	@Override
	public void onScroll(int _1stPos, float percent, int pixPosition) {
		// The direction comes from comparing the first visible position with the current index.
		// Example: with current 2, a position of 2 means right and 1 means left.
		boolean scrollRight = _1stPos >= _holderViewPager.getCurrentIndex();

		holderGrid.onScroll(pixPosition, scrollRight);
	}

}
