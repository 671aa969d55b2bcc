/*
 * Joins several section adapters into one RecyclerView list. Each position is mapped by walking
 * the sections in the order they were added and subtracting each section's item count until the
 * position falls inside one. Folder sections and address-list sections get their own view types
 * and holders. When every section is empty, one extra placeholder row is reported; its type comes
 * from the host activity's intent (loading, empty favorites, empty recents or no result). Sections
 * must be added through addSection so their changes reach this adapter.
 */
package com.fenvovel.scout.module.address.list;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.vo.FolderUserItem;
import com.fenvovel.scout.data.vo.UserItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AddressListAdapter2 extends RecyclerView.Adapter implements Refreshable, ItemStyleSource {

	protected AddressListActivity activity;

	protected ArrayList<RecyclerView.Adapter> sections;

	HashMap<Integer, Object> itemCache;

	/**
	 * Activation flags keyed by combined adapter position; onBindViewHolder reads them, and
	 * getSelectedIds returns their keys.
	 */
	SparseBooleanArray activatedPositions;

	public AddressListAdapter2(AddressListActivity activity) {
		this.activity = activity;
		sections = new ArrayList<RecyclerView.Adapter>();
		this.itemCache = new HashMap<Integer, Object>();
		this.activatedPositions = new SparseBooleanArray();
	}

	public final void addSection(RecyclerView.Adapter section) {
		this.sections.add(section);
		// Without this observer, a reload inside one section would not redraw the combined list.
		section.registerAdapterDataObserver(new AdapterRefreshObserver(this));
	}

	/**
	 * Uses the item count of a folder section seen earlier in the loop to turn the combined index
	 * into an index within the address-list section. For example, with 3 folder rows, index 5
	 * becomes list index 2. An index that lands in the folder rows goes negative and yields null.
	 * With no address-list section, the result is also null.
	 */
	@Override
	public final String getSectionLabel(int idx) {
		int temp = 0;
		String sectionLabel = null;
		for (RecyclerView.Adapter section : sections) {
			if (section instanceof FolderItemAdapter) {
				temp = ((FolderItemAdapter) section).items.size();
			}
			if (section instanceof AddressListAdapter) {
				if (temp != 0) {
					idx = idx - temp;
				}
				if (idx < 0) {
					return null;
				}
				sectionLabel = ((AddressListAdapter) section).getSectionLabel(idx);
			}
		}
		return sectionLabel;
	}

	@Override
	public final String getSectionText(int idx) {
		return getSectionLabel(idx);
	}

	@Override
	public final int getItemCount() {
		int total = 0;
		for (RecyclerView.Adapter section : sections) {
			total += section.getItemCount();
		}
		// An empty list still reports one row, so the placeholder from getItemViewType can be
		// shown.
		if (total == 0) {
			total++;
		}
		return total;
	}

	@Override
	public final long getItemId(int position) {
		// With sections of 3 and 10 items, position 5 skips the first section and asks the second
		// for position 2. A position past every section, such as the placeholder row, gets -1.
		for (RecyclerView.Adapter section : sections) {
			int subItemCount = section.getItemCount();
			if (position < subItemCount) {
				return section.getItemId(position);
			}
			position -= subItemCount;
		}
		return -1;
	}

	/**
	 * Returns the number of real items: the item counts of all folders plus
	 * the list items that are not section headers.
	 * @return the number of items.
	 */
	public final int countUnchecked() {
		int count = 0;
		for (RecyclerView.Adapter section : sections) {
			// Folders add the number of items stored inside each folder, not one per folder row.
			if (section instanceof FolderItemAdapter) {
				FolderItemAdapter folderSec = (FolderItemAdapter) section;
				int sectionCount = 0;
				if (folderSec.folders != null && !folderSec.folders.isEmpty()) {
					for (FolderUserItem fui : folderSec.folders) {
						sectionCount += fui.count;
					}
				}
				count += sectionCount;
			} else if (section instanceof AddressListAdapter) {
				AddressListAdapter listSec = (AddressListAdapter) section;
				int sectionCount = 0;
				for (UserItem ui : listSec.items) {
					// Detached items are the header rows added by the loader's grouping, so they
					// are not counted.
					sectionCount += ui.detached ? 0 : 1;
				}
				count += sectionCount;
			}
		}
		return count;
	}

	@Override
	public final void reload() {
		// Every added section must implement Refreshable, or the cast fails.
		for (RecyclerView.Adapter section : sections) {
			((Refreshable) section).reload();
		}
		notifyDataSetChanged();
	}

	@Override
	public final void refresh() {
		reload();
	}

	/**
	 * Returns the keys of all stored activation states.
	 * @return the keys in a <code>List</code>.
	 */
	public final List<Integer> getSelectedIds() {
		List<Integer> ids = new ArrayList<Integer>(activatedPositions.size());
		for (int i = 0; i < activatedPositions.size(); i++) {
			ids.add(activatedPositions.keyAt(i));
		}
		return ids;
	}

	@Override
	public final int getItemViewType(int position) {
		// View types are the ViewTypes constants minus one. All folder rows share one type, and
		// address rows take their section's own type for the local position.
		int type = 0;
		boolean noData = true;
        for (RecyclerView.Adapter section : sections) {
            int subItemCount = section.getItemCount();
            if (subItemCount > 0) {
                noData = false;
            }
            if (position < subItemCount) {
                if (section instanceof FolderItemAdapter) {
                    return ViewTypes.FOLDER_SECTION - 1;
                } else if (section instanceof AddressListAdapter) {
                    return section.getItemViewType(position);
                }
            }
            position -= subItemCount;
        }

		// Reached only when the position lies past every section, which is the placeholder row. A
		// missing item list extra means the loader has not stored results yet, so a loading row is
		// shown.
		String searchStr = activity.getIntent().getStringExtra(ExtraKey.keyword.name());
		ArrayList<UserItem> itemList = activity.getIntent().getParcelableArrayListExtra(ExtraKey.userItemList.name());
		if (itemList == null) {
			type = ViewTypes.LOADING - 1;
		} else if (noData) {
			// Only recent and favorite lists get an empty message: the empty-list message without
			// a keyword, or no result with one. Other modes, or a list that has data, keep type 0.
			switch (activity.getListMode()) {
			case recent:
				type = TextUtils.isEmpty(searchStr) ? ViewTypes.EMPTY_RECENT - 1 : ViewTypes.NO_RESULT - 1;
				break;
			case favorite:
				type = TextUtils.isEmpty(searchStr) ? ViewTypes.EMPTY_FAVORITE - 1 : ViewTypes.NO_RESULT - 1;
				break;
			default:
				break;
			}
		}

		return type;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		View itemView = null;
		// Only folder and address-list sections can build holders. The no-result layout is
		// inflated here, but the loop keeps going and the view is wrapped below.
		for (RecyclerView.Adapter section : sections) {
            if (section instanceof FolderItemAdapter && viewType == ViewTypes.FOLDER_SECTION - 1) {
                holder = ((FolderItemAdapter) section).createHolder(parent);
                return holder;
            } else if (!(section instanceof AddressListAdapter)) {
                continue;
            }
            if (viewType == ViewTypes.NO_RESULT - 1) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_no_result, parent, false);
            } else if (viewType == ViewTypes.USER_ITEM - 1 || viewType == ViewTypes.ADDRESS_ITEM - 1) {
                holder = ((AddressListAdapter) section).createHolder(parent, viewType);
                return holder;
            }
        }
		// Placeholder rows other than loading are stretched to nearly the list height. For
		// example, a measured parent of 800 gives a minimum height of 700. This also applies to
		// the no-result view inflated above.
		if (viewType == ViewTypes.LOADING - 1) {
			itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_list0loadingitem, parent, false);
		} else {
			if (viewType == ViewTypes.EMPTY_FAVORITE - 1) {
				itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_list0emptyfavorite, parent, false);
			} else if (viewType == ViewTypes.EMPTY_RECENT - 1) {
				itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_list0emptyrecent, parent, false);
			}
			if (itemView != null) {
				itemView.setMinimumHeight(parent.getMeasuredHeight() - 100);
			}
		}

		// Any type not handled above returns null.
		return itemView == null ? null : new NoResultViewHolder(this, itemView);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Positions with no stored flag are shown as not activated.
		holder.itemView.setActivated(activatedPositions.get(position, false));
		if (holder instanceof NoResultViewHolder) {
			((NoResultViewHolder) holder).updateSecondLine();
		} else if (holder instanceof UserItemViewHolder) {
			((UserItemViewHolder) holder).bind(position);
		} else if (holder instanceof AddressViewHolder) {
			// In favorite mode the address rows follow the folder rows, so the folder count is
			// removed before binding. For example, with 2 folders, position 4 binds list item 2.
			// UserItemViewHolder gets the raw position.
			if (activity.getListMode() == AddressListMode.favorite && activity.folderSection != null) {
				ArrayList<FolderUserItem> folders = activity.folderSection.folders;
				if (folders != null) {
					position -= folders.size();
				}
			}
			((AddressViewHolder) holder).bind(position);
		}
	}

}
