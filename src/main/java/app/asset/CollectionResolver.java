/*
 * Resolver plugin for namespace collections: it turns a selection into search results, builds the
 * details document for a resolved collection, supplies drop policies and creates widgets. Search
 * resolution runs a ResolveTask on the query executor, and the work then passes through
 * NamespaceListCallback, CollectionListCallback and ResolveDoneCallback. Details resolution calls
 * NamespaceRef2.resolve with ResolveSuccessHandler and ResolveErrorHandler. On success,
 * populateDetails assembles the sections in a fixed order and hands the result to the
 * DetailsCallback. The style map is built once and kept in a static cache.
 */
package app.asset;

import arc.gui.document.TextStyle;
import arc.gui.document.TextStyle.Style;
import arc.mf.model.asset.access.AccessControlListCategory;
import arc.mf.model.quota.Quota;

import java.util.Date;
import java.util.List;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.ProgressBar;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.stage.Window;

public class CollectionResolver implements ResolverPlugin {

	/**
	 * Single shared instance; the constructor is private, so this is the only one created.
	 */
	public static final ResolverPlugin INSTANCE = new CollectionResolver();

	/**
	 * Filled on the first defaultStyles call and returned unchanged afterwards.
	 */
	private static StyleMap styleCache = null;

	private CollectionResolver() {
	}

	@Override
	public PreviewEntry getPreview(Object value) {
		// Every value gets the same preview: the label "Collection" with an empty Text node.
		return new PreviewEntry("Collection", new Text());
	}

	@Override
	public SearchResultFuture resolve(Window window, Object object, Result callback, boolean transfer) {
		// Transfers are not handled here and get a null future.
		if (transfer)
			return null;
		// Only the first selection entry is used, and its value must be a NamespaceRef2 or the
		// cast throws; an empty list makes get(0) throw IndexOutOfBoundsException.
		List<?> v = (List<?>) object;
		NamespaceRef2 collectionRef = (NamespaceRef2) ((SelectionEntry) v.get(0)).getValue();
		NamespaceQuery query = new NamespaceQuery(collectionRef);
		// The filter matches the namespace whose path equals the escaped path, quoted in the form
		// namespace='...'.
		NamespaceFilter filter = new NamespaceFilter("namespace='" + Strings.escape(collectionRef.getPath()) + "'");
		// The ResolveTask carries the filter, window and callback into the listing chain; the
		// future returned is the one the query executor gives for it.
		return query.getExecutor().submit(new ResolveTask(this, filter, window, collectionRef, callback));
	}

	@Override
	public String getLabel(Object value) {
		NamespaceRef2 r = (NamespaceRef2)value;
		// For a path /data/x the label is "collection /data/x".
		return "collection " + r.getPath();
	}

	@Override
	public boolean canResolve(Object object) {
		NamespaceRef2 r = (NamespaceRef2) object;
		// Any argument that is not a NamespaceRef2 throws ClassCastException here rather than
		// returning false.
		return r.isResolvable();
	}

	/**
	 * Builds the details view for a resolved collection and passes it to details; a null
	 * collection is reported through onEmpty instead.
	 */
	void populateDetails(Collection2 collection, Object target, DetailsCallback details, boolean loading) {
		if (collection == null) {
			details.onEmpty(target);
			return;
		}
		// Styles
		StyleMap styles = defaultStyles();
		TextStyle labelStyle = styles.getStyle("document.table.label");
		TextStyle valueStyle = styles.getStyle("document.table.value");
		TextStyle titleStyle = styles.getStyle("section.title");
		// The description style copies the value style, then switches to italic with an indent of
		// 4.
		TextStyle descStyle = new TextStyle(valueStyle);
		descStyle.setStyles(Style.ITALIC);
		descStyle.setIndent(4);

		// Build the document
		SectionBuilder sb = new SectionBuilder(styles);
		sb.setSpacing(0);
		SectionRow r = sb.addRow();
		r.setSpacing(4);
		FieldTable table = r.addTable(labelStyle, valueStyle);
		table.setColumns(3);
		table.addField("Collection:", collection.getName());
		table.addField("Type:", "Namespace");
		table.setSpacing(4);
		Date created = collection.getCreated();
		if (created != null)
			table.addField("Created:", DateUtils.formatDateTime(created));
		Date modified = collection.getModified();
		// Modified is shown only when a modifier is recorded or the time differs from the creation
		// time; for example, equal created and modified times with no modifier hide it.
		if (modified != null && (collection.getModifiedBy() != null || !ObjectUtils.equal(created, modified))) {
			table.addField("Modified:", DateUtils.formatDateTime(modified));
		}
		User createdBy = collection.getCreatedBy();
		if (createdBy != null)
			table.addField("Created By:", UserFormatter.format(createdBy));
		User modifiedBy = collection.getModifiedBy();
		if (modifiedBy != null)
			table.addField("Modified By:", UserFormatter.format(modifiedBy));
		table.setSpacing(4);
		// A data store policy takes precedence, so the plain data store is listed only when no
		// policy is set.
		if (collection.getDataStorePolicy() != null) {
			table.addField("Data Store Policy:", collection.getDataStorePolicy().getName());
		} else if (collection.getDataStore() != null) {
			table.addField("Data Store:", collection.getDataStore().getName());
		}
		if (collection.getModel() != null) {
			table.setSpacing(8);
			table.addField("Model", collection.getModel().getName());
		}

		// Description
		if (collection.getDescription() != null) {
			// The description goes in a row nested under the field table, with a bottom margin of
			// 8.
			SectionRow descRow = r.addRow();
			descRow.addLine(titleStyle, "Description:");
			descRow.addLine(descStyle, collection.getDescription());
			descRow.setBottomMargin(8);
		}

		// Add access controls
		addAccessControls(collection, sb, styles);

		// Add quota details
		addQuotaDetails(collection, sb, styles);

		// Add visibility
		addVisibleTo(collection, sb, styles);

		// Add asset metadata
		addAssetMetadata(collection, sb, details, styles);

		// Add WORM policy
		addWormPolicy(collection, sb, styles);

		// Empty section
		addEmptySection(collection, r, styles, new RefreshAction(this));

		// Add quota progress bars
		Node quotaPanel = createQuotaPanel(collection);
		// By this point the sections have been added in the order access controls, quota, visible
		// to, asset metadata and WORM policy, each skipped when its data is missing. Without a
		// quota the document is shown alone; with one, the quota panel sits above it in a VBox
		// spaced by 10.
		if (quotaPanel == null) {
			details.onDetails(target, sb.build());
		} else {
			VBox box = new VBox();
			box.setSpacing(10);
			box.getChildren().add(quotaPanel);
			box.getChildren().add(sb.build());
			details.onDetails(target, box);
			// Sizing is applied after the box has been handed to details.
			ResizeUtils.fitToContent(box);
		}
	}

	@Override
	public void resolveDetails(Object object, DetailsCallback details, boolean loading) {
		final NamespaceRef2 collection = (NamespaceRef2) object;
		// Resolution is asynchronous: on success ResolveSuccessHandler schedules populateDetails
		// through TaskRunner, and retryable failures lead ResolveErrorHandler to call
		// details.retry with the original object.
		collection.resolve(new ResolveSuccessHandler(this, collection, object, details, loading),
				new ResolveErrorHandler(this, collection, details, object));
	}

	/**
	 * Returns null when the collection has no quota, which makes populateDetails show the document
	 * without a panel; otherwise it returns a bordered box holding a header, a progress bar and a
	 * usage line.
	 */
	private Node createQuotaPanel(Collection2 collection) {
		Quota quota = collection.getQuota();
		if (quota == null)
			return null;

		VBox box = new VBox();
		HBox.setHgrow(box, Priority.ALWAYS);
		box.setPadding(new Insets(4, 4, 4, 4));
		box.setBorder(new Border(new BorderStroke[] { new BorderStroke(Color.DARKGRAY, BorderStrokeStyle.SOLID, CornerRadii.EMPTY,
				BorderWidths.DEFAULT) }));

		VBox p = new VBox();
		HBox.setHgrow(p, Priority.ALWAYS);

		HBox header = new HBox();
		HBox.setHgrow(header, Priority.ALWAYS);
		Text quotaText = new Text("Quota");
		quotaText.setStyle("-fx-font-weight: bold");
		Region filler = new Region();
		HBox.setHgrow(filler, Priority.ALWAYS);
		// The header puts "Quota" at the left and the remaining amount at the right, pushed apart
		// by a growing filler region.
		Text allocationText = new Text(ByteFormatter.format(quota.available()) + " left");
		header.getChildren().addAll(quotaText, filler, allocationText);

		ProgressBar pb = new ProgressBar();
		// The bar's preferred width follows the width of the outer box.
		pb.prefWidthProperty().bind(box.widthProperty());
		// Floating-point ratio of used() to allocation(). For example, 250 and 1000 give 0.25.
		pb.setProgress((double) quota.used() / quota.allocation());

		HBox quotaRow = new HBox();
		HBox.setHgrow(header, Priority.ALWAYS);
		Text quotaUsage = new Text(ByteFormatter.format(quota.used()) + " of " + ByteFormatter.format(quota.allocation())
				+ " used");
		Region qr = new Region();
		HBox.setHgrow(qr, Priority.ALWAYS);
		quotaRow.getChildren().addAll(quotaUsage, qr);

		p.getChildren().add(header);
		p.getChildren().add(pb);
		p.getChildren().add(quotaRow);

		box.getChildren().add(p);

		return box;
	}

	/**
	 * Adds an "Asset Metadata:" section only when the collection has a metadata response that
	 * holds metadata. The title row is added at once; each metadata element is mapped through
	 * AssetDescriptorMapper to a MetadataDocumentRef and loaded by DescriptorLoader, and
	 * MetadataLoadCallback, given the row, styles and response, handles the loaded descriptors.
	 */
	private void addAssetMetadata(Collection2 collection, SectionBuilder sb, DetailsCallback details, StyleMap styles) {
		Response r = collection.getAssetMetadata();
		if (r == null || !r.hasMetadata()) {
			return;
		}
		TextStyle sStyle = styles.getStyle("section.title");
		SectionRow row = sb.addRow();
		row.setTopMargin(16);
		row.setSpacing(4);
		List metadata = r.getMetadataElements();
		SectionRow titleRow = row.addRow();
		titleRow.setTopMargin(8);
		titleRow.addLine(sStyle, "Asset Metadata:");
		DescriptorLoader.load(CollectionIterator.map(metadata, new AssetDescriptorMapper(this))).then(
				new MetadataLoadCallback(this, collection, row, styles, r));
	}

	/**
	 * Adds a "Member WORM Policy:" table when the collection has a policy; every policy field is
	 * listed, with the trigger name in lower case.
	 */
	private void addWormPolicy(Collection2 collection, SectionBuilder sb, StyleMap styles) {
		WormPolicy policy = collection.getWormPolicy();

		if (policy == null) {
			return;
		}

		TextStyle keyStyle = styles.getStyle("document.table.label");
		TextStyle valueStyle = styles.getStyle("document.table.value");
		TextStyle titleStyle = styles.getStyle("section.title");

		SectionRow r = sb.addRow();
		r.setTopMargin(16);
		r.setSpacing(4);
		r.addLine(titleStyle, "Member WORM Policy:");
		FieldTable table = r.addTable(keyStyle, valueStyle);
		table.setColumns(3);

		table.addField("trigger: ", policy.getTrigger().name().toLowerCase());
		table.addField("must-have-content: ", Boolean.toString(policy.isMustHaveContent()));
		table.addField("apply-to-collections: ", Boolean.toString(policy.isApplyToCollections()));
		table.addField("can-alter-if: ", policy.getCanAlterIf().nameToString());
		table.addField("can-move: ", Boolean.toString(policy.isCanMove()));
		table.addField("destroy-on-expiry: ", Boolean.toString(policy.isDestroyOnExpiry()));
		table.addField("can-add-versions: ", Boolean.toString(policy.isCanAddVersions()));
		table.addField("min-number-content-copies: ", Integer.toString(policy.getMinContentCopies()));
		table.addField("applies-to: ", policy.getAppliesTo().getTypes().toString());

		int retention = policy.getRetention();
		// A retention of -1 or below is left out; 0 shows as "0 days" and 30 as "30 days".
		if (retention > -1) {
			table.addField("retention: ", Integer.toString(retention) + " days");
		}
	}

	/**
	 * Adds an "Access Controls:" title, then for each access control a header row with an access
	 * icon and "type name:", followed by a table row. The table lists the NAMESPACE, ASSET and
	 * CONTENT entries, each only when that category's list is non-null.
	 */
	private void addAccessControls(Collection2 collection, SectionBuilder sb, StyleMap styles) {
		if (!collection.hasAccessControls()) {
			return;
		}
		TextStyle labelStyle = styles.getStyle("document.table.label");
		TextStyle valueStyle = styles.getStyle("document.table.value");
		TextStyle titleStyle = styles.getStyle("section.title");

		SectionRow r = sb.addRow();
		r.setTopMargin(16);
		r.setSpacing(4);
		r.addText(titleStyle, "Access Controls:");

		List<AccessControl> accessControls = collection.getAccessControls();
		if (accessControls != null) {
			for (AccessControl ac : accessControls) {
				String title = ac.getType() + " " + ac.getName() + ":";
				// r is reassigned, so each access control gets its own header and table rows
				// appended to sb.
				r = sb.addRow();
				r.setSpacing(5);
				r.setTopMargin(5);
				Text titleText = new Text(title);
				ImageView titleImage = new ImageView(Icons.ACCESS.getImage(16, 16));
				HBox headerPanel = new HBox(titleImage, new StyledNode(titleStyle, titleText).build());

				r.addNode(new StyledNode(headerPanel));
				r = sb.addRow();
				r.setSpacing(30);
				FieldTable table = r.addTable(labelStyle, valueStyle);
				table.setColumns(3);
				List<AccessEntry> namespaceEntries = ac.getEntries(AccessControlListCategory.NAMESPACE);
				if (namespaceEntries != null)
					table.addField("NAMESPACE", joinNames(namespaceEntries));
				List<AccessEntry> assetEntries = ac.getEntries(AccessControlListCategory.ASSET);
				if (assetEntries != null)
					table.addField("ASSET", joinNames(assetEntries));
				List<AccessEntry> contentEntries = ac.getEntries(AccessControlListCategory.ASSET_CONTENT);
				if (contentEntries != null)
					table.addField("CONTENT", joinNames(contentEntries));
			}
		}
	}

	/**
	 * Joins entry names with ", ": for names a and b, the first pass sets s to a and the second
	 * appends ", " and then b, giving "a, b". An empty list returns null.
	 */
	private static String joinNames(List<AccessEntry> entries) {
		String s = null;
		boolean first = true;
		for (AccessEntry e : entries) {
			String name = e.getName();
			if (!first) {
				s = s + ", ";
			}
			if (s == null) {
				s = name;
			} else {
				s += name;
			}
			first = false;
		}
		return s;
	}

	/**
	 * Adds a "Visible To:" title and one row per entry, spaced by 20, whose text is the entry
	 * type, a space and the name; nothing is added when ListUtils.isEmpty reports the list empty.
	 */
	private void addVisibleTo(Collection2 collection, SectionBuilder sb, StyleMap styles) {

		List<VisibleEntry> visibleTo = collection.getVisibleTo();
		if (ListUtils.isEmpty(visibleTo)) {
			return;
		}

		TextStyle valueStyle = styles.getStyle("document.table.value");
		TextStyle titleStyle = styles.getStyle("section.title");

		SectionRow r = sb.addRow();
		r.setTopMargin(16);
		r.setSpacing(4);
		r.addText(titleStyle, "Visible To:");

		for (VisibleEntry ve : visibleTo) {
			String text = ve.getType() + " " + ve.getName();
			r = sb.addRow();
			r.setSpacing(20);
			r.setTopMargin(5);
			r.addText(valueStyle, text);
		}
	}

	/**
	 * Adds a "Quota:" section whose table lists the description when it has text and the owner
	 * when present. Allocation, used and available are always listed, formatted by ByteFormatter.
	 */
	private void addQuotaDetails(Collection2 collection, SectionBuilder sb, StyleMap styles) {
		Quota quota = collection.getQuota();
		if (quota == null) {
			return;
		}
		TextStyle labelStyle = styles.getStyle("document.table.label");
		TextStyle valueStyle = styles.getStyle("document.table.value");
		TextStyle titleStyle = styles.getStyle("section.title");
		SectionRow r = sb.addRow();
		r.setTopMargin(16);
		r.setSpacing(4);
		r.addText(titleStyle, "Quota:");
		// The table row is nested inside the title row rather than appended to sb.
		r = r.addRow();
		r.setTopMargin(16);
		r.setSpacing(4);
		FieldTable table = r.addTable(labelStyle, valueStyle);
		table.setColumns(3);
		String desc = quota.description();
		if (Strings.hasText(desc)) {
			table.addField("Description", desc);
		}
		User user = quota.owner();
		if (user != null) {
			table.addField("Owner:", UserFormatter.format(user));
		}
		table.addField("Allocation:", ByteFormatter.format(quota.allocation()));
		table.addField("Used:", ByteFormatter.format(quota.used()));
		table.addField("Available", ByteFormatter.format(quota.available()));
	}

	private void addEmptySection(Collection2 collection, SectionRow r, StyleMap styles, Action2 action) {
	}

	@Override
	public DropPolicy getDropPolicy(Object target) {
		// A collection item is mapped to its collection, so both kinds get a CollectionDropPolicy
		// over a NamespaceRef2; anything else has no drop policy.
		if (target instanceof NamespaceRef2) {
			return new CollectionDropPolicy((NamespaceRef2) target);
		} else if (target instanceof CollectionItem) {
			return new CollectionDropPolicy(((CollectionItem) target).getCollection());
		}
		return null;
	}

	/**
	 * Returns the cached map when present; otherwise builds a ChainedStyleMap over
	 * StyleMap.defaults with a bold section.title style and caches it.
	 */
	private static StyleMap defaultStyles() {

		if (styleCache != null) {
			return styleCache;
		}

		StyleMap styles = new ChainedStyleMap(StyleMap.defaults());

		TextStyle labelStyle = new TextStyle();
		labelStyle.setStyles(Style.BOLD);
		labelStyle.setLeftMargin(0);
		labelStyle.setTopMargin(4);
		labelStyle.setBottomMargin(2);

		TextStyle sectionTitleStyle = new TextStyle();
		sectionTitleStyle.setStyles(Style.BOLD);
		sectionTitleStyle.setLeftMargin(0);
		sectionTitleStyle.setBottomPadding(2);

		styles.putStyle("section.title", sectionTitleStyle);

		styleCache = styles;
		return styleCache;
	}

	@Override
	public NodeWidget createWidget(Object value, NodeContext context) {
		NamespaceRef2 namespace = (NamespaceRef2) value;
		CollectionWidgetModel model = new CollectionWidgetModel(namespace, context);
		// The model is registered with WidgetRegistry, the same registry that RefreshAction
		// refreshes.
		WidgetRegistry.register(model);
		return new CollectionWidget(model);
	}
}
