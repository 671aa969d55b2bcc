/*
 * Runs the address list's background requests, chosen by RequestType name, and passes results
 * through extras on the host activity's intent. List type, folder, user marker, sort order and
 * keyword are read from that intent. The prepared item list and folder list are written back for
 * the adapter to read. The default-data request stores the folder and sort order that the sync,
 * entity-sync and search requests later read back, so those extras must already be set before any
 * of those requests runs. Before being stored, loaded items are passed through sortItems, which
 * may insert detached header rows by first letter or by date.
 */
package com.fenvovel.scout.module.address.list;

import android.text.TextUtils;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.vo.FolderUserItem;
import com.fenvovel.scout.data.vo.SortType2;
import com.fenvovel.scout.data.vo.UserItem;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.EntityDetail;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.scout.util.EntityHelper;
import com.fenvovel.scout.util.UserItemSorter;
import com.fenvovel.user.vo.AuthorType;
import com.fenvovel.user.vo.InboxFolder;
import com.fenvovel.user.vo.Item;
import com.fenvovel.user.vo.ItemMarker;
import com.fenvovel.user.vo.Marker;
import com.fenvovel.user.vo.TargetType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

final class AddressListLoader extends ModulePresenter {

	public AddressListLoader(ModuleActivity activity) {
		super(activity);
	}

	@Override
	public final SignInResult handleRequest(String requestCode) {
		// Only a failed requestSync puts a message into the result.
		SignInResult result = new SignInResult();
		switch (RequestType.valueOf(requestCode)) {
		case requestDefaultData:
			// An item list already present in the intent skips the default load.
			if (!activity.getIntent().hasExtra(ExtraKey.userItemList.name())) {
				// if has no items for display, it means we want to load default data.
				InboxFolder inboxFolder = InboxFolder.RECENT_STOP;
				// Recent lists default to recent stops ordered by time, and favorite lists to
				// favorites ordered alphabetically. An explicit listOrder extra overrides either
				// default.
				SortType2 sortType = SortType2.time;
				if (getListType() == AddressListMode.favorite) {
					inboxFolder = InboxFolder.FAVORITE;
					sortType = SortType2.alphabet;
				}
				if (activity.getIntent().hasExtra(ExtraKey.listOrder.name())) {
					sortType = SortType2.valueOf(activity.getIntent().getStringExtra(ExtraKey.listOrder.name()));
				}
				// These are stored so that later sync, entity-sync and search requests reuse the
				// same folder and order.
				activity.getIntent().putExtra(ExtraKey.systemMarker.name(), inboxFolder.name());
				activity.getIntent().putExtra(ExtraKey.listOrder.name(), sortType.name());
				// load items
				loadUserItems(inboxFolder, activity.getIntent().<Marker> getParcelableExtra(ExtraKey.userMarker.name()),
						sortType);
			}
			break;
		case requestSyncEntity:
			// Collects entity ids, without duplicates, that appear in the four folders but have no
			// cached entity. It fetches their details, caches them and reloads the current list.
			// Nothing is reloaded when no id is missing or when the fetch returns null.
			ArrayList<String> correlationIds = new ArrayList<String>(40);
			collectMissingEntityIds(InboxFolder.RECENT_STOP, correlationIds);
			collectMissingEntityIds(InboxFolder.FAVORITE, correlationIds);
			collectMissingEntityIds(InboxFolder.HOME, correlationIds);
			collectMissingEntityIds(InboxFolder.WORK, correlationIds);
			if (correlationIds.size() != 0) {
				ArrayList<EntityDetail> details = EntityHelper.fetchEntityDetails(correlationIds);
				if (details != null) {
					for (EntityDetail detail : details) {
						UserItemCache.getInstance().saveEntity(detail.entity);
					}
					SortType2 sortType = SortType2.valueOf(activity.getIntent().getStringExtra(ExtraKey.listOrder.name()));
					loadUserItems(InboxFolder.valueOf(activity.getIntent().getStringExtra(ExtraKey.systemMarker.name())),
							activity.getIntent().<Marker> getParcelableExtra(ExtraKey.userMarker.name()), sortType);
				}
			}
			break;
		case requestSync:
			if (UserItemCache.getInstance().sync(result)) {
				// The marker, updated if needed, is passed straight to the reload instead of
				// reading the intent again.
				Marker refMarker = activity.getIntent().getParcelableExtra(ExtraKey.userMarker.name());
				if (refMarker != null && refMarker.markerId.indexOf('-') == 0) {
					// a marker id starting with '-' is temporary; take the id of the synced marker with the same label
					Marker committedMarker = UserItemCache.getInstance().getUserMarker(refMarker.label);
					if (committedMarker != null) {
						refMarker.markerId = committedMarker.markerId;
					}
				}
				SortType2 sortType = SortType2.valueOf(activity.getIntent().getStringExtra(ExtraKey.listOrder.name()));
				loadUserItems(InboxFolder.valueOf(activity.getIntent().getStringExtra(ExtraKey.systemMarker.name())),
						refMarker, sortType);
			} else {
				// A failed sync leaves the current list as it is and only reports a network error.
				result.message = getString3(R.string.commonNetworkException);
			}
			break;
		case requestSearchData:
			String keyword = activity.getIntent().getStringExtra(ExtraKey.keyword.name());
			// A missing keyword is searched as an empty string.
			if (keyword == null) {
				keyword = "";
			}
			InboxFolder folder = InboxFolder.valueOf(activity.getIntent().getStringExtra(ExtraKey.systemMarker.name()));
			Marker marker = activity.getIntent().<Marker> getParcelableExtra(ExtraKey.userMarker.name());
			SortType2 sortType = SortType2.valueOf(activity.getIntent().getStringExtra(ExtraKey.listOrder.name()));
			ArrayList<UserItem> searchResults;
			// A selected user marker limits the search to that marker. Otherwise the folder is
			// searched, and in favorite mode matches inside every user marker are added as well.
			if (marker != null) {
				searchResults = UserItemCache.getInstance().searchUserItems(keyword, marker, sortType,
						getListType() == AddressListMode.favorite);
			} else {
				searchResults = UserItemCache.getInstance().searchUserItems(keyword, folder, sortType,
						getListType() == AddressListMode.favorite);
				if (getListType() == AddressListMode.favorite) {
					addSearchMatches(searchResults, keyword, sortType);
				}
			}
			UserItemSorter.sortUserItems(searchResults, sortType, getListType() == AddressListMode.favorite,
					folder);
			searchResults = sortItems(searchResults);
			activity.getIntent().putParcelableArrayListExtra(ExtraKey.userItemList.name(), searchResults);
			// While a keyword is active, the folder rows are removed so only matching items are
			// listed.
			if (!TextUtils.isEmpty(keyword)) {
				activity.getIntent().removeExtra(ExtraKey.folderItemList.name());
			}
			break;
		}
		return result;
	}

	/**
	 * Adds to the shared list the correlation ids of entity items in one folder whose entity is
	 * not cached yet. An id already collected from an earlier folder is not added again.
	 */
	private static void collectMissingEntityIds(final InboxFolder from, ArrayList<String> correlationIds) {
		ArrayList<UserItem> pendingItems = UserItemCache.getInstance().listUserItemsBySystem(from,
				SortType2.alphabet, false);
		for (UserItem ui : pendingItems) {
			if (ui.item.type == TargetType.ENTITY) {
				String correlationId = ui.item.correlationId;
				Entity entity = UserItemCache.getInstance().getEntity2(correlationId);
				if (!correlationIds.contains(correlationId) && entity == null) {
					correlationIds.add(correlationId);
				}
			}
		}
	}

	/**
	 * Appends matches from each user marker, skipping items already in the results. This way
	 * favorites filed in folders can still be found by search.
	 */
	private void addSearchMatches(ArrayList<UserItem> searchResults, String keyword,
			SortType2 sortType) {
		ArrayList<Marker> markerList = UserItemCache.getInstance().getUserMarkers();
		if (markerList != null) {
			for (Marker m : markerList) {
				ArrayList<UserItem> list = UserItemCache.getInstance().searchUserItems(keyword, m,
						sortType, getListType() == AddressListMode.favorite);
				for (UserItem ui : list) {
					if (!searchResults.contains(ui)) {
						searchResults.add(ui);
					}
				}
			}
		}
	}

	/**
	 * Builds the item list for a user marker, or for a system folder when no marker is given, then
	 * groups it and stores it in the intent.
	 */
	private void loadUserItems(final InboxFolder folder, final Marker marker, final SortType2 sortType) {
		ArrayList<UserItem> itemList;
		if (marker != null) {
			// set list for marker
			itemList = UserItemCache.getInstance().loadUserItems(marker, sortType, getListType() == AddressListMode.favorite);
			// Items in a marker list that carry no system marker are dropped.
			Iterator<UserItem> it = itemList.iterator();
			while (it.hasNext()) {
				UserItem ui = it.next();
				ArrayList<ItemMarker> systemMarkers = ui.item.getMarkers(AuthorType.SYSTEM);
				if (systemMarkers == null || systemMarkers.size() == 0) {
					it.remove();
				}
			}
		} else {
			itemList = UserItemCache.getInstance().listUserItemsBySystem(folder, sortType,
					getListType() == AddressListMode.favorite);
			if (getListType() == AddressListMode.favorite) {
				ArrayList<Marker> markerList = UserItemCache.getInstance().getUserMarkers();
				if (markerList != null) {
					// In favorite mode, each user marker becomes a folder row whose count is the
					// number of items tagged with that marker and not removed from it.
					Map<String, FolderUserItem> folders = new HashMap<String, FolderUserItem>(
							markerList.size());
					FolderUserItem fItem;
					for (Marker m : markerList) {
						fItem = new FolderUserItem();
						fItem.marker = m;
						fItem.count = 0;
						folders.put(m.markerId, fItem);
					}
					// The loop walks a copy so tagged items can be removed from itemList while
					// iterating.
					ArrayList<UserItem> test = new ArrayList<UserItem>(itemList);
					for (UserItem ui : test) {
						// add tag count
						// only not tag item will appear in favorite, except in folders
						boolean tagItem = false;
						ArrayList<ItemMarker> iMarkers = ui.item.getMarkers(AuthorType.USER);
						if (iMarkers != null && iMarkers.size() > 0) {
							for (ItemMarker iMarker : iMarkers) {
								if (!iMarker.isRemoved) {
									fItem = folders.get(iMarker.markerId);
									if (fItem != null) {
										fItem.count++;
										folders.put(iMarker.markerId, fItem);
									}
									tagItem = true;
								}
							}
							// An item with any live user marker is counted only in its folders,
							// not in the top-level favorites. This holds even when that marker has
							// no folder entry.
							if (tagItem) {
								itemList.remove(ui);
							}
						}
					}
					ArrayList<FolderUserItem> itemFolderList = new ArrayList<FolderUserItem>(folders.values());
					Collections.sort(itemFolderList, new FolderComparator(this));
					activity.getIntent().putParcelableArrayListExtra(ExtraKey.folderItemList.name(), itemFolderList);
				}
			}
		}

		// If grouping throws, the error is printed and the item list extra is left unchanged.
		try {
			itemList = sortItems(itemList);
			activity.getIntent().putParcelableArrayListExtra(ExtraKey.userItemList.name(), itemList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Groups items by the upper-cased first character of their name, or of their formatted address
	 * when the name is empty. Home and work entities use their label strings instead. TreeMap
	 * keeps the groups in character order, and each group starts with a detached header item. For
	 * example, apple, Avenue and bank become A, apple, Avenue, B, bank. Items without an entity
	 * are dropped.
	 */
	private ArrayList<UserItem> groupByAlphabet(ArrayList<UserItem> list) {
		if (list != null && list.size() > 0) {
			// sort by char
			SortedMap<Character, List<UserItem>> uiMaps = new TreeMap<Character, List<UserItem>>();
			for (UserItem ui : list) {
				if (ui.getEntity() != null) {
					// group by first char; home and work addresses use their own labels
					Entity entity = ui.getEntity();
					String firstChar = ui.item.name;
					if (TextUtils.isEmpty(firstChar) && entity != null) {
						firstChar = AddressFormatter.formatAddress(entity.displayAddress);
					}

					Entity home = HomeWorkAddresses.getInstance().getHome();
					Entity work = HomeWorkAddresses.getInstance().getWork();

					if (home != null && entity != null && home.entityId.equals(entity.entityId)) {
						firstChar = getString3(R.string.homeAddress);
					} else if (work != null && entity != null && work.entityId.equals(entity.entityId)) {
						firstChar = getString3(R.string.workAddress);
					}

					char c = firstChar.charAt(0);
					c = Character.toUpperCase(c);
					if (uiMaps.containsKey(c)) {
						uiMaps.get(c).add(ui);
					} else {
						UserItem section = new UserItem();
						section.detached = true;
						Item sec_i = new Item();
						sec_i.name = String.valueOf(c).toUpperCase(Locale.US);
						section.item = sec_i;
						section.entity = new Entity();
						List<UserItem> list2 = new ArrayList<UserItem>();
						list2.add(section);
						list2.add(ui);
						uiMaps.put(c, list2);
					}
				}
			}
			list = new ArrayList<UserItem>();
			for (List<UserItem> value : uiMaps.values()) {
				list.addAll(value);
			}
		}
		return list;
	}

	/**
	 * Puts items into buckets, checked in this order: today, yesterday, this week, this month,
	 * older. The first match wins, so an item from yesterday is labelled yesterday even if it is
	 * also this week. A header is added only when the title differs from the one before, so the
	 * input is expected to be ordered by time already. Items without an entity are dropped.
	 */
	private ArrayList<UserItem> groupByDate(ArrayList<UserItem> list) {
		if (list != null && list.size() > 0) {
			ArrayList<UserItem> entries = new ArrayList<UserItem>();
			String previousDateTitle = null;
			for (UserItem ui : list) {
				if (ui.getEntity() != null) {
					Calendar selectedDate = Calendar.getInstance();
					// Favorite lists date items by their favorite marker time, and all other lists
					// by their recent-stop time.
					selectedDate.setTimeInMillis(UserItemSorter.getMarkerTime(ui,getListType() == AddressListMode.favorite ? InboxFolder.FAVORITE : InboxFolder.RECENT_STOP));
					int selectedDay = selectedDate.get(Calendar.DAY_OF_YEAR);
					int selectedWeek = selectedDate.get(Calendar.WEEK_OF_YEAR);
					int selectedMonth = selectedDate.get(Calendar.MONTH);
					int selectedYear = selectedDate.get(Calendar.YEAR);

					Calendar todayDate = Calendar.getInstance();
					Calendar yesterDate = Calendar.getInstance();
					// Calendar.add moves across month and year boundaries, so yesterday on the
					// first day of a year falls in the previous year. That is why the year is
					// compared as well.
					yesterDate.add(Calendar.DAY_OF_YEAR, -1);
					todayDate.setTimeInMillis(System.currentTimeMillis());

					String currentDateTitle = null;
					if (selectedDay == todayDate.get(Calendar.DAY_OF_YEAR)
							&& selectedYear == todayDate.get(Calendar.YEAR)) {
						// today
						currentDateTitle = getString3(R.string.addressMyPlacesDateCategoryToday);
					}
					else if (selectedYear == yesterDate.get(Calendar.YEAR)
							&& selectedDay == yesterDate.get(Calendar.DAY_OF_YEAR)) {
						// yesterday
						currentDateTitle = getString3(R.string.addressMyPlacesDateCategoryYesterday);
					}
					else if (selectedWeek == todayDate.get(Calendar.WEEK_OF_YEAR)
							&& selectedYear == todayDate.get(Calendar.YEAR)) {
						// this week
						currentDateTitle = getString3(R.string.addressMyPlacesDateCategoryThisWeek);
					}
					else if (selectedMonth == todayDate.get(Calendar.MONTH)
							&& selectedYear == todayDate.get(Calendar.YEAR)) {
						// this month
						currentDateTitle = getString3(R.string.addressMyPlacesDateCategoryThisMonth);
					}
					else {
						currentDateTitle = getString3(R.string.addressMyPlacesDateCategoryOlder);
					}

					// add section if needed
					if (!TextUtils.isEmpty(currentDateTitle)
							&& (previousDateTitle == null || !previousDateTitle
									.equalsIgnoreCase(currentDateTitle))) {
						UserItem section = new UserItem();
						section.detached = true;
						Item uItem = new Item();
						uItem.name = currentDateTitle;
						section.item = uItem;
						section.entity = new Entity();
						entries.add(entries.size(), section);
						previousDateTitle = currentDateTitle;
					}

					// point data
					entries.add(ui);
				}
			}
			list = entries;
		}
		return list;
	}

	private ArrayList<UserItem> sortItems(ArrayList<UserItem> itemList) {
		ArrayList<UserItem> displayList = null;
		SortType2 listOrder = SortType2.valueOf(activity.getIntent().getStringExtra(ExtraKey.listOrder.name()));
		// Recent lists and distance order are used as they are. Alphabet order is grouped by
		// letter, and time order by date.
		if (getListType() == AddressListMode.recent || listOrder == SortType2.distance) {
			displayList = itemList;
		} else {
			displayList = new ArrayList<UserItem>();
			if (listOrder == SortType2.alphabet) {
				displayList = groupByAlphabet(itemList);
			} else if (listOrder == SortType2.time) {
				displayList = groupByDate(itemList);
			}
		}
		return displayList;
	}

	private AddressListMode getListType() {
		// The type extra must hold an AddressListMode name; Enum.valueOf throws for a missing or
		// unknown name.
		return AddressListMode.valueOf(activity.getIntent().getStringExtra(ExtraKey.type.name()));
	}

}
