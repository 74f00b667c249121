/*
 * Builds the two-column body of a dialog for sending a set of assets to sinks. The left column
 * holds sink choices and a status line, and the right column holds transcoding choices and content
 * statistics. One where clause defines the asset set and drives both the asynchronous transcode
 * description that fills the transcoding list and the statistics request. getStatus combines the
 * checks of the sink and transcoding lists, and onResult turns the selections into a transfer spec
 * and submits a sink transfer job. showTransferDialog wraps a panel in a dialog with a send
 * button.
 */
package app.asset;

import arc.gui.dialog.DialogProperties;
import arc.mf.model.asset.ContentState;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.Window;

public class SinkTransferPanel extends FormController implements ResultCallback {

	/**
	 * Server service asked, with the panel's where clause, for content status statistics of the
	 * selected assets.
	 */
	private static final ServiceName STATISTICS_SERVICE = new ServiceName("asset.content.status.statistics");

	/**
	 * Package visible so that the sink list's refresh action can reach it.
	 */
	ContentStatusTracker contentStatusTracker = new ContentStatusTracker();

	private Collection assetCollection;
	private NamespaceRef2 namespaceFilter;
	private AssetIdentity parentCollection;
	private String whereClause;

	private HBox statusBox;
	private VBox sinkBox;
	/**
	 * Package visible because SinkSelectionHandler adds the transcoding list to this box once the
	 * description arrives.
	 */
	VBox transcodingBox;

	private SinkList sinkList;
	/**
	 * Stays null until the transcode description arrives, so every reader must allow for null.
	 */
	TranscodingList transcodingList;

	private Text statusText;
	private TextFlow statisticsFlow;

	/**
	 * While this is false, getStatus reports a pending result instead of checking the lists.
	 */
	boolean statusRequested;

	/**
	 * Totals from the last statistics result, passed into the transfer spec and job; both stay
	 * zero when no statistics have arrived.
	 */
	private long totalSize;

	private long totalCount;

	public SinkTransferPanel(Window window, Collection assetCollection, NamespaceRef2 namespaceFilter, String whereClause,
			Collection sinks) {
		// Delegates with no parent collection, so the where clause, namespace or asset ids define
		// the set.
		this(window, assetCollection, namespaceFilter, null, whereClause, sinks);
	}

	public SinkTransferPanel(Window window, Collection assetCollection, NamespaceRef2 namespaceFilter,
			AssetIdentity parentCollection, String whereClause, Collection sinks) {

		this.assetCollection = assetCollection;
		this.namespaceFilter = namespaceFilter;
		this.parentCollection = parentCollection;
		this.whereClause = whereClause;

		// Both columns are fixed at a height of 440 so the sink and transcoding boxes line up side
		// by side.
		sinkBox = new VBox(5);
		TextPaint.applyBox(sinkBox, Style.DEFAULT, 1, 3);
		sinkBox.setPrefWidth(440);
		sinkBox.setMinHeight(440);
		sinkBox.setMaxHeight(440);
		transcodingBox = new VBox(5);
		transcodingBox.setPrefWidth(590);
		transcodingBox.setMinHeight(440);
		transcodingBox.setMaxHeight(440);
		TextPaint.applyBox(transcodingBox, Style.DEFAULT, 1, 3);

		statusText = new Text();
		// Error styling suits this line because it only ever shows the pending message, a failing
		// list's message, or nothing.
		LabelStyler.styleText(statusText, null, 14, FontWeight.BOLD, FontPosture.REGULAR, Style.ERROR);
		StackPane statusPane = new StackPane(statusText);
		statusPane.setMaxHeight(40);
		statusPane.setMinHeight(40);
		statusPane.setPrefWidth(440);

		statisticsFlow = new TextFlow();
		StackPane statisticsPane = new StackPane(statisticsFlow);
		statisticsPane.setMaxHeight(40);
		statisticsPane.setMinHeight(40);
		statisticsPane.setPrefWidth(590);

		statusBox = new HBox(20, new VBox(10, createSectionHeader("Sink configuration"), sinkBox, statusPane),
				new VBox(10, createSectionHeader("Transcoding configuration"), transcodingBox, statisticsPane));
		statusBox.setPadding(new Insets(5));

		sinkList = new SinkList(sinks);
		sinkBox.getChildren().add(sinkList);
		// Give the sink list an action to respond the sink refresh event;
		sinkList.setRefreshListener(new SinkRefreshListener(this));

		// Asks for the transcodings available to this asset set; SinkSelectionHandler attaches the
		// resulting list later.
		TranscodeDescriptions.describe(buildWhereClause()).then(new SinkSelectionHandler(this));

		// The statistics request is started here as well, so both server calls run while the
		// dialog is open.
		loadStatus();
		addObserver(new ObservableDelegate(this));
	}

	void showStatistics(Statistics sinkStats) {

		if (sinkStats == null) {
			return;
		}

		StringBuilder sb = new StringBuilder();
		// For an asset count of 3 this reads "3 assets, ..."; for 1 or 0 no s is added, because
		// the test is greater than 1.
		sb.append(sinkStats.getAssetCount() + " asset" + (sinkStats.getAssetCount() > 1 ? "s" : "") + ", "
				+ sinkStats.getTotalCount() + " with content (" + sinkStats.getContentSummary() + ")");
		// Totals are stored before the item list is checked, so they are kept even when the
		// statistics have no items.
		totalCount = sinkStats.getTotalCount();
		totalSize = sinkStats.getTotalSize();
		Text statsText = new Text(sb.toString());
		statisticsFlow.getChildren().add(statsText);

		List stats = sinkStats.getItems();
		if (stats == null) {
			return;
		}
		for (AssetStatistic as : (List<AssetStatistic>) stats) {
			ContentState state = as.getState();
			statisticsFlow.getChildren().add(new Text("; " + as.getName() + " (" + ByteFormatter.format(as.getSize()) + ") "));
			Style style;
			// Online states are shown as OK; offline, remote and copying states as warnings;
			// invalid, missing and unreachable states as errors; and any other state in the
			// default style.
			switch (state) {
			case ONLINE:
			case ONLINE_AND_OFFLINE:
				style = Style.OK;
				break;
			case OFFLINE:
			case REMOTE:
			case COPYING_ONLINE:
				style = Style.WARNING;
				break;
			case INVALID:
			case MISSING:
			case UNREACHABLE:
				style = Style.ERROR;
				break;
			default:
				style = Style.DEFAULT;
			}
			Text stateText = new Text(state.name());
			LabelStyler.styleText(stateText, null, 14, FontWeight.BOLD, FontPosture.REGULAR, style);

			statisticsFlow.getChildren().add(stateText);
		}
	}

	private void loadStatus() {
		SearchResultFuture future = createStatusRequest();
		// TaskResultCallback receives the outcome of the statistics request for this panel.
		future.then(new TaskResultCallback(this));
	}

	private SearchResultFuture createStatusRequest() {
		ServerRequest req = ServerRegistry.newRequest();
		req.set("where", buildWhereClause());
		return STATISTICS_SERVICE.execute(req.build(), new FactoryResolver(this));
	}

	private Region createSectionHeader(String text) {
		Text header = new Text(text);
		LabelStyler.styleText(header, null, 14, FontWeight.BLACK, FontPosture.REGULAR, Style.DEFAULT);
		StackPane pane = new StackPane(header);
		TextPaint.applyBox(pane, Style.DEFAULT, 1, 3);
		pane.setPadding(new Insets(20));
		return pane;
	}

	@Override
	public boolean isStatusReady() {
		// Ready as soon as either list has a selection; before the transcoding list exists only
		// the sink selection counts.
		if (sinkList.hasSelection()) {
			return true;
		}
		if (transcodingList == null) {
			return false;
		}
		return transcodingList.hasSelection();
	}

	@Override
	public StatusResult getStatus() {

		// The checks run in order: pending request, then sink list, then transcoding list, and the
		// first message that is not OK is copied to the status line.
		if (!statusRequested) {
			String message = "Requesting content status from server ...";
			statusText.setText(message);

			return new PendingStatusResult(message);
		}
		StatusResult sinkStatus = sinkList.getStatus();
		if (!sinkStatus.isOk()) {
			statusText.setText(sinkStatus.getMessage());
			return sinkStatus;
		}
		// A missing transcoding list counts as OK, so the sink status alone decides until the list
		// arrives.
		StatusResult encoderStatus = transcodingList == null ? StatusResults.OK : transcodingList.getStatus();
		if (encoderStatus.isOk()) {
			statusText.setText(null);
		} else {
			statusText.setText(encoderStatus.getMessage());
		}
		return encoderStatus;
	}

	/**
	 * Picks the asset selection in this order: explicit where clause, then parent collection
	 * including subcollections, then namespace, then an OR of asset ids.
	 */
	private String buildWhereClause() {

		if (whereClause != null) {
			return whereClause;
		}

		if (parentCollection != null) {
			return "asset in collection or subcollection of " + parentCollection.getId();
		}

		if (namespaceFilter != null) {
			// The namespace path is escaped before it is placed inside the quotes.
			return "namespace >= '" + Strings.escape(namespaceFilter.getPath()) + "'";
		}

		// With ids 7 and 9 this builds "(id=7 or id=9)"; an empty collection gives "()".
		StringBuilder inList = new StringBuilder("(");
		String separator = "";
		for (Iterator i = assetCollection.iterator(); i.hasNext();) {
			AssetIdentity ai = (AssetIdentity) i.next();
			inList.append(separator + ("id=" + ai.getId()));
			separator = " or ";
		}

		return inList.toString() + ")";

	}

	@Override
	public Node getNode() {
		return statusBox;
	}

	@Override
	public void onResult(BooleanCallback bc) {
		// With no transcoding list or an empty selection, paths is null, so no transcodings go
		// into the spec.
		Collection inputs = transcodingList == null ? null : transcodingList.getSelection();
		String assetWhere = buildWhereClause();
		SinkFilter sinkFilter = new SinkFilter("sink");
		// The sink filter is filled from the sink list before the transcode mapper receives it and
		// before its values are read into the spec.
		sinkList.collectInto(sinkFilter);

		List paths = CollectionUtil.isEmpty(inputs) ? null
				: CollectionIterator.map(inputs, new TranscodeMapper(this, sinkFilter, assetWhere));

		TransferSpec spec = new TransferSpec(assetWhere, paths, sinkFilter.getValues(), totalSize, totalCount);

		JobRunner.submit(new SinkTransferJob(sinkList.getSelection(), spec, totalSize, totalCount));

		// Success is reported as soon as the job is submitted; a null callback is allowed.
		if (bc != null) {
			bc.onResult(true);
		}

	}

	// ------------------------------------------------------------------
	// Invocation
	// ------------------------------------------------------------------
	public static void showTransferDialog(WindowOwner windowOwner, String where, Collection sinks) {
		// A null window owner gives a null window, so the dialog gets no owner window.
		Window window = windowOwner == null ? null : windowOwner.getWindow();
		// Only the where clause is passed, so it alone defines the asset set.
		SinkTransferPanel panel = new SinkTransferPanel(window, null, null, where, sinks);

		DialogProperties dp = new DialogProperties("Transfer to sink", panel);
		dp.setOwner(window);
		dp.setSize(1080, 650);
		dp.setCancelLabel("Cancel");
		dp.setButtonLabel("Send assets");
		dp.setListener(new ListenerForwarder(panel));
		DialogService.show(dp);
	}

}
