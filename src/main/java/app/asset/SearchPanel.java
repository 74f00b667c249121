/*
 * Side panel for choosing and refining asset searches: a name filter, a search selector with a
 * Clear button, an accumulate option and a scrolling list of result items. An asset stack given to
 * setFilterStack is collected asynchronously into search options. Picking a search creates or
 * resets its cached SearchFilter and loads its conditions as result items. Changes from fields,
 * filters and check boxes all go through notifyChanged, which rebuilds each filter's base query,
 * updates the shared query state and informs listeners. The clearing flag suppresses those
 * notifications while bulk resets run.
 */
package app.asset;

import arc.mf.model.asset.search.TextSearchConfiguration.Type;
import arc.mf.widgets.search.SearchFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.ScrollPane.ScrollBarPolicy;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class SearchPanel extends VBox {

	private VBox itemsBox;
	CheckBox deepSearchBox;
	CheckBox accumulateBox;
	/**
	 * Changed only through their setters, which notify only on a real change of value.
	 */
	private boolean deepSearch;
	private boolean accumulate;
	VBox resultsBox;
	/**
	 * While true, notifyChanged returns at once; it is set around bulk resets so that many item
	 * updates produce a single notification.
	 */
	boolean clearing;
	Button clearButton;
	ComboBox searchSelector;

	/**
	 * Starting point of the combined query that buildQuery hands to every filter.
	 */
	private String baseQuery;

	/**
	 * Keyed by search, so a search chosen again reuses its reset filter instead of a new one;
	 * entries survive changes to the option list.
	 */
	private Map filterCache;

	private SearchFilter currentFilter;

	/**
	 * Cached filters of the searches currently listed in the selector; null until the first
	 * setSearchOptions call.
	 */
	private Set activeFilters;

	/**
	 * Future of the running stack collection; StackSearchCallback sets it back to null when the
	 * result arrives.
	 */
	SearchResultFuture pendingSearch;

	private StackedAsset currentItem;

	/**
	 * Top asset of the last stack applied, used to skip recollecting searches for the same asset.
	 */
	private StackedAsset lastItem;

	/**
	 * Null when the loaded search has no conditions, which makes clearSearch do nothing.
	 */
	Collection resultItems;
	/**
	 * Created on the first addListener call.
	 */
	private List listeners;

	TextSearchField textInput;

	private TextSearchField nameInput;
	/**
	 * Receives the filter-only query text on every notification; the name field is also bound to
	 * it.
	 */
	QueryState searchState;

	public SearchPanel() {
		// Children are spaced 10 apart. Min and max widths of Double.NEGATIVE_INFINITY, JavaFX's
		// USE_PREF_SIZE, pin the width to 240.
		super(10);
		setPrefWidth(240);
		setMaxWidth(Double.NEGATIVE_INFINITY);
		setMinWidth(Double.NEGATIVE_INFINITY);
		setPadding(new Insets(5));

		// Cache and query state must exist before buildHeader runs, because the name field binds
		// to searchState.
		filterCache = new HashMap();
		searchState = new QueryState();

		buildHeader();
		buildResultsPane();
	}

	/**
	 * Builds one result item for a search condition and wires it in. The item's value and extra
	 * text come from the condition; its selector writes selections back to the condition and joins
	 * the current filter. Requires initItemsBox, a non-null resultItems and currentFilter. A
	 * condition with no builder for its type and field is skipped silently.
	 */
	void addResult(SearchCondition condition) {
		DefinitionType type = condition.getDefinitionType();
		ResultItemBuilder builder = ResultItemFactory.getBuilder(type,
				condition.getFieldName());
		if (builder == null) {
			return;
		}
		ResultItem item = builder.build(type, condition.getOperator());
		resultItems.add(item);

		String value = (String) condition.getValue();
		// Blank values and extras leave the item's defaults in place.
		if (Strings.isNotBlank(value)) {
			item.setValue(value);
		}

		String extra = condition.getInformation();
		if (Strings.isNotBlank(extra)) {
			item.setExtra(extra);
		}
		item.getSelector().addListener(new ResultSelectionListener(this, condition));

		currentFilter.addSelector(item.getSelector());

		itemsBox.getChildren().add(item);
		item.setPrefWidth(230);
		item.setOwner(this);
	}

	/**
	 * Creates a fresh items box for a new result set; Vgrow lets it take the spare height inside
	 * resultsBox.
	 */
	void initItemsBox() {
		itemsBox = new VBox(10);
		itemsBox.setPadding(new Insets(10, 10, 0, 10));
		VBox.setVgrow(itemsBox, Priority.ALWAYS);
	}

	/**
	 * Shows the current items box as the only child of resultsBox.
	 */
	void refreshResults() {
		resultsBox.getChildren().clear();
		resultsBox.getChildren().add(itemsBox);
	}

	private void buildResultsPane() {
		resultsBox = new VBox(10);
		ScrollPane scroll = new ScrollPane(resultsBox);
		// Horizontal scrolling is off and the vertical bar is always shown. The large preferred
		// height makes the pane claim as much height as the panel allows.
		scroll.setHbarPolicy(ScrollBarPolicy.NEVER);
		scroll.setVbarPolicy(ScrollBarPolicy.ALWAYS);
		TextPaint.applyStyle(scroll, Style.INSET);
		TextPaint.applyBorderStyle(scroll, Style.SCROLL, 1, 3);
		scroll.setPrefHeight(1500);

		VBox.setVgrow(resultsBox, Priority.ALWAYS);
		getChildren().add(scroll);
	}

	/**
	 * Builds two framed sections above the results. The first holds the name filter, whose index
	 * check completes asynchronously; the second holds the search selector and Clear button above
	 * the accumulate option.
	 */
	private void buildHeader() {

		VBox filterPanel = new VBox(10);
		TextPaint.applyStyle(filterPanel, Style.INSET);
		TextPaint.applyBorderStyle(filterPanel, Style.PANEL, 1, 3);
		Node filterRow = createFilterRow();
		filterPanel.getChildren().add(filterRow);
		populateFromIndex(filterPanel);
		filterPanel.setPadding(new Insets(10));
		getChildren().add(filterPanel);

		VBox actionPanel = new VBox(10);
		actionPanel.setPadding(new Insets(10));
		TextPaint.applyStyle(actionPanel, Style.INSET);
		TextPaint.applyBorderStyle(actionPanel, Style.PANEL, 1, 3);
		clearButton = new Button("Clear");
		clearButton.setOnAction(new ClearClickHandler(this));
		// Clear starts disabled; updateClearButton and FilterChangeListener enable it once the
		// current filter has a selection.
		clearButton.disableProperty().set(true);
		clearButton.setMinWidth(55);
		// Lifting the maximum height lets the button stretch to the height of the selector row.
		clearButton.setMaxHeight(Integer.MAX_VALUE);

		Node accRow = createAccumulateRow();
		HBox searchRow = new HBox(5);
		searchRow.getChildren().addAll(createSearchSelector(), clearButton);

		actionPanel.getChildren().add(searchRow);
		actionPanel.getChildren().add(accRow);
		getChildren().add(actionPanel);
	}

	/**
	 * Does nothing when no result items are loaded; otherwise the items are reset in the
	 * background.
	 */
	void clearSearch() {
		if (resultItems != null) {
			BackgroundTask.submit("Clearing search", new ClearSearchTask(this));
		}
	}

	/**
	 * Builds a right-aligned label and check box row; each click submits a background task that
	 * copies the box into deepSearch.
	 */
	Node createDeepSearchRow() {
		deepSearchBox = new CheckBox();
		deepSearchBox.setOnAction(new DeepSearchHandler(this));
		Text label = new Text("Include child collections:");
		HBox row = new HBox(5, label, deepSearchBox);
		row.setAlignment(Pos.CENTER_RIGHT);
		row.setPrefWidth(230);
		return row;
	}

	private Node createAccumulateRow() {
		accumulateBox = new CheckBox();
		accumulateBox.setOnAction(new CumulativeSearchHandler(this));
		Text label = new Text("Accumulate searches:");
		HBox row = new HBox(5, label, accumulateBox);
		row.setAlignment(Pos.CENTER_RIGHT);
		row.setPrefWidth(230);
		return row;
	}

	private Node createFilterRow() {
		// The name field is bound to searchState, and its changes make the panel notify.
		nameInput = new TextSearchField(new QueryStateBinding(searchState), null);
		nameInput.setPrefWidth(230);
		nameInput.addListener(new FormChangeListener2(this));
		return nameInput;
	}

	/**
	 * Asks the server whether an index of type name.full.text exists; the callback acts on the
	 * reply with the given box.
	 */
	private void populateFromIndex(VBox rootBox) {
		SyncJob job = new SyncJob("asset.index.exists");
		ServerRequest request = ServerRegistry.newRequest();
		request.set("type", "name.full.text");
		job.setOptions(request.build());
		job.setCallback(new IndexExistsCallback(this, rootBox));
		job.start();
	}

	private Node createSearchSelector() {
		searchSelector = new ComboBox();
		searchSelector.setPrefWidth(230);
		SearchOptionCellFactory cellFactory = new SearchOptionCellFactory(this);
		searchSelector.setOnAction(new SearchSelectionHandler(this));
		searchSelector.setCellFactory(cellFactory);
		searchSelector.setPromptText("Select a search");
		return searchSelector;
	}

	/**
	 * Makes the chosen search's filter current and rebuilds base queries. It loads the search's
	 * conditions asynchronously into result items and queues a background refresh.
	 */
	void selectSearch(XmlTemplateMerge search) {
		currentFilter = getFilterFor(search);

		search.getSearchResults().then(new SearchResultsLoadHandler(this));
		BackgroundTask.submit("Changed search filter", new RefreshTask(this));
	}

	void updateClearButton() {
		clearButton.disableProperty().set(!currentFilter.hasSelection());
	}

	/**
	 * Null or empty stacks are ignored here, unlike applyStack, which clears the options for them.
	 * peek returns the last element, the same asset that applyStack compares.
	 */
	public void setFilterStack(Stack stack) {
		if (CollectionUtil.isEmpty(stack)) {
			return;
		}
		currentItem = (StackedAsset) stack.peek();
		applyStack(stack);
	}

	public StackedAsset getCurrentItem() {
		return currentItem;
	}

	void applyStack(Stack stack) {

		if (CollectionUtil.isEmpty(stack)) {
			clearSearchOptions();
			notifyChanged();
			return;
		}

		// When the previous stack ended in an asset with the same id, nothing is recollected and
		// listeners are only notified.
		StackedAsset last = (StackedAsset) stack.get(stack.size() - 1);
		if (lastItem != null && lastItem.getId().equals(last.getId())) {
			notifyChanged();
			return;
		}
		// Recorded before the collection finishes, so a repeat call for the same top asset while
		// it runs only notifies.
		lastItem = last;

		SearchCollector collector = new SearchCollector(stack);
		
		// The callback lists the searches it finds, or, when there are none, calls applyStack
		// again, which then only notifies.
		pendingSearch = collector.collect().then(new StackSearchCallback(this, stack));
		
	}
	
	/**
	 * Gives each active filter the combined query of the text fields and all
	 * other active filters.
	 */
	private void buildQuery() {
		// The base, name and collection text parts are joined with " and ", skipping blank parts.
		String query = baseQuery;
		String nameQuery = buildNameQuery();
		String textQuery = buildCollectionQuery();
		if (!Strings.isBlank(nameQuery)) {
			if (Strings.isBlank(query)) {
				query = nameQuery;
			} else {
				query += (" and " + nameQuery);
			}
		}
		if (!Strings.isBlank(textQuery)) {
			if (Strings.isBlank(query)) {
				query = textQuery;
			} else {
				query += (" and " + textQuery);
			}
		}

		if (activeFilters != null) {
			for (Iterator k = activeFilters.iterator(); k.hasNext();) {
				SearchFilter filter = (SearchFilter) k.next();
				// Each filter leaves out its own query, so it is narrowed only by the others.
				// Example: with text query T and filters A (query a) and B (query b), A gets "T
				// and b" and B gets "T and a".
				String qx = query;
				for (Iterator i = activeFilters.iterator(); i.hasNext();) {
					SearchFilter others = (SearchFilter) i.next();
					if (filter == others) {
						continue;
					}
					String otherQuery = others.getQuery();
					if (!Strings.isBlank(otherQuery)) {
						if (Strings.isBlank(qx)) {
							qx = otherQuery;
						} else {
							qx += (" and " + otherQuery);
						}
					}
				}
				filter.setBaseQuery(qx);
			}
		}
	}

	/**
	 * Only cached filters of the listed searches stay active. Others remain cached for reuse. The
	 * previous selection is kept if still listed, otherwise the first search is taken, and the
	 * selector's action loads it. An empty list leaves nothing selected.
	 */
	void setSearchOptions(List list) {
		// Read before the items are replaced, so the selection can be restored if it is still
		// listed.
		XmlTemplateMerge current = (XmlTemplateMerge) searchSelector.getValue();
		searchSelector.getItems().clear();
		searchSelector.getItems().addAll(list);
		searchSelector.setPromptText("select a search");
		// Rebuilt from the cache on each call; listed searches that have never been chosen get
		// their filters later through getFilterFor.
		activeFilters = new HashSet();
		for (Iterator i = list.iterator(); i.hasNext();) {
			XmlTemplateMerge search = (XmlTemplateMerge) i.next();
			SearchFilter filter = (SearchFilter) filterCache.get(search);
			if (filter != null) {
				activeFilters.add(filter);
			}
		}

		if (list.isEmpty()) {
			return;
		}

		if (current != null && list.contains(current)) {
			searchSelector.setValue(current);
		} else {
			XmlTemplateMerge search = (XmlTemplateMerge) list.get(0);
			searchSelector.setValue(search);
		}
	}

	/**
	 * Returns the cached filter for a search after resetting it, or a new one registered in the
	 * cache and the active set with a change listener. Either way base queries are rebuilt, so the
	 * filter starts with the other filters' queries.
	 */
	private SearchFilter getFilterFor(XmlTemplateMerge search) {
		SearchFilter filter = (SearchFilter) filterCache.get(search);
		if (filter == null) {
			filter = new SearchFilter();
			filter.addListener(new FilterChangeListener(this));
			filterCache.put(search, filter);
			// Added before buildQuery so that the new filter also receives a base query.
			activeFilters.add(filter);
		} else {
			filter.reset();
		}

		buildQuery();
		return filter;
	}

	/**
	 * Empties the selector and the results when a stack has no searches. Clearing is held during
	 * the removal so that only the final notifyChanged runs.
	 */
	private void clearSearchOptions() {
		searchSelector.getItems().clear();
		searchSelector.setPromptText("no searches available");
		clearing = true;
		clearResults();
		clearing = false;
		notifyChanged();
	}

	void clearResults() {
		resultsBox.getChildren().clear();
	}

	/**
	 * Returns if the search includes children collections.
	 */
	public boolean isDeepSearch() {
		return deepSearch;
	}

	/**
	 * Listeners see the new value through isDeepSearch; an unchanged value notifies no one.
	 */
	public void setDeepSearch(boolean b) {
		if (deepSearch == b) {
			return;
		}
		deepSearch = b;
		notifyChanged();
	}

	/**
	 * Switches buildQueryText between the current filter's query and the queries of all active
	 * filters; notifies only on a change.
	 */
	public void setAccumulate(boolean b) {
		if (accumulate == b) {
			return;
		}
		accumulate = b;
		notifyChanged();
	}

	public void addListener(PanelListener l) {
		if (listeners == null) {
			listeners = new ArrayList();
		}
		listeners.add(l);
	}

	/**
	 * Rebuilds each active filter's base query, stores the filter-only query text in searchState,
	 * then passes the panel itself to each listener in the order they were added. Returns at once
	 * while clearing is set.
	 */
	void notifyChanged() {
		if (clearing) {
			return;
		}
		buildQuery();
		// Passing false keeps only the filter queries, without the name and collection text parts
		// that getQuery adds.
		searchState.setQuery(this.buildQueryText(false));
		if (listeners == null) {
			return;
		}
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			PanelListener l = (PanelListener) i.next();
			l.onEvent(this);
		}
	}

	/**
	 * Joins query parts with " and ": with accumulate on, the non-null query of every active
	 * filter; otherwise only the current filter's query. fullQuery appends the name and collection
	 * text queries. Example: accumulate on, filters giving "a" and "b", name query N gives "a and
	 * b and N", with filter order set by HashSet iteration.
	 */
	private String buildQueryText(boolean fullQuery) {
		StringBuilder sb = new StringBuilder();
		if (accumulate) {
			if (activeFilters != null) {
				for (Iterator i = activeFilters.iterator(); i.hasNext();) {
					SearchFilter filter = (SearchFilter) i.next();
					String query = filter.getQuery();
					if (query != null) {
						if (sb.length() > 0) {
							sb.append(" and ");
						}
						sb.append(query);
					}
				}
			}
		} else {
			if (currentFilter != null) {
				String query = currentFilter.getQuery();
				if (query != null) {
					sb.append(query);
				}
			}
		}

		if (fullQuery) {
			String nameQuery = buildNameQuery();
			String textQuery = buildCollectionQuery();

			if (nameQuery != null) {
				if (sb.length() > 0) {
					sb.append(" and ");
				}
				sb.append(nameQuery);
			}
			if (textQuery != null) {
				if (sb.length() > 0) {
					sb.append(" and ");
				}
				sb.append(textQuery);
			}

		}
		return sb.toString();
	}

	/**
	 * Full query text: the filter queries plus the name and collection text queries.
	 */
	public String getQuery() {
		return buildQueryText(true);
	}

	/**
	 * Builds the name field's query from its trimmed, escaped text. Returns null when the text is
	 * blank or the field builds no expression. The WILDCARD type matches on name alone; any other
	 * type ORs the expression over mtext, ntext, atext and dtext, plus a case-insensitive exact
	 * name match.
	 */
	private String buildNameQuery() {
		String text = nameInput.getText();
		Type textType = nameInput.getTextType();
		if (Strings.isBlank(text)) {
			return null;
		}

		text = Strings.trim(text);
		text = Strings.escape(text);
		String textq = nameInput.buildExpression(text);
		if (textq == null) {
			return null;
		}

		if (textType != null && textType.equals(Type.WILDCARD)) {
			return String.format("name %s", textq);
		}

		// Example: escaped text x with expression E gives "(mtext E or name = ignore-case('x') or
		// ntext E or atext E or dtext E)".
		return String.format(
				"(mtext %s or name = ignore-case('%s') or ntext %s or atext %s or dtext %s)", textq, text,
				textq, textq, textq);
	}

	/**
	 * Follows the same steps for the collection text field, always as a name match; returns null
	 * when textInput is null or its text is blank.
	 */
	private String buildCollectionQuery() {
		if (textInput == null) {
			return null;
		}

		String text = textInput.getText();
		if (Strings.isBlank(text)) {
			return null;
		}

		text = Strings.trim(text);
		text = Strings.escape(text);
		String textq = textInput.buildExpression(text);
		if (textq == null) {
			return null;
		}

		return String.format("name %s", textq);
	}
}
