package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import arc.mf.client.agent.task.Task;
import arc.mf.widgets.asset.transfer.TransferTask;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TabPane;
import javafx.scene.control.TreeItem;
import javafx.scene.image.Image;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stub.AssetServer;
import stub.AssetServer.StoredAsset;

/**
 * The icons, thumbnails and transfers, in Main's window: the tree's asset items get icons
 * from asset.icon.get and AssetThumbnail shows an asset's image content, a missing asset leaving
 * either empty; the transfers tab beside the tree shows a transfer told to TransferEvents as a row
 * that follows its task until it ends, and leaves when removed.
 */
class IconsAndTransfersTest {

	/**
	 * Set once in start and read by every test.
	 */
	static AssetServer server;
	static StoredAsset picture, notes;
	static Stage stage;
	static TreeWidget tree;
	static ColumnTable table;

	@BeforeAll
	static void start() throws Exception {
		server = ServiceCallsTest.startStandIn();
		picture = server.createAsset("/pics", "red.png");
		picture.type = "image/png";
		// A 4 by 4 image with every pixel pure red, so any sampled pixel of it, scaled or not,
		// should be red.
		BufferedImage red = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 16; i++) {
			red.setRGB(i % 4, i / 4, 0xff0000);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(red, "png", png);
		picture.content = png.toByteArray();
		notes = server.createAsset("/pics", "notes.txt");
		notes.content = "some notes".getBytes();
		StoredAsset album = server.createAsset("/pics", "album");
		// The picture is the album's only member, so the tree shows it in two places.
		album.collection = true;
		album.members.add(picture.id);
		stage = FxStarter.onFx(() -> {
			Stage s = new Stage();
			new Main().start(s);
			return s;
		});
		// The window is a SplitPane with the tree on the left and tabs on the right. The Transfers
		// tab comes first, and the table is its panel's first child.
		SplitPane window = (SplitPane) stage.getScene().getRoot();
		tree = (TreeWidget) window.getItems().get(0);
		TabPane panels = (TabPane) window.getItems().get(1);
		assertEquals("Transfers", panels.getTabs().get(0).getText());
		table = (ColumnTable) ((TransferPanel) panels.getTabs().get(0).getContent()).getChildren().get(0);
	}

	@AfterAll
	static void stop() throws Exception {
		FxStarter.onFx(() -> {
			// Drops the tree's registrations, which a later tree of the same paths would share.
			LazyTreeItem root = (LazyTreeItem) tree.getRoot();
			root.clearChildren(root);
			root.onItemRemoved(root.getData(), root.getData());
			stage.close();
			return null;
		});
		server.stop();
	}

	@Test
	void treeAssetItemsGetIcons() throws Exception {
		TreeItem pics = NamespaceTreeTest.child(tree.getRoot(), "pics");
		FxStarter.onFx(() -> {
			pics.setExpanded(true);
			return null;
		});
		AssetIcon red = icon(NamespaceTreeTest.child(pics, "red.png"));
		AssetIcon text = icon(NamespaceTreeTest.child(pics, "notes.txt"));
		NamespaceTreeTest.await(() -> red.getImage() != null && text.getImage() != null);
		// The picture's own content, scaled to the default size; the other a square of one colour.
		assertEquals(22, red.getImage().getWidth());
		assertEquals(0xffff0000, red.getImage().getPixelReader().getArgb(11, 11));
		int colour = text.getImage().getPixelReader().getArgb(0, 0);
		assertEquals(colour, text.getImage().getPixelReader().getArgb(21, 21));
		assertNotEquals(0xffff0000, colour);
		// Shown again as a collection's member, the picture keeps its icon in both rows.
		TreeItem album = NamespaceTreeTest.child(pics, "album");
		FxStarter.onFx(() -> {
			album.setExpanded(true);
			return null;
		});
		AssetIcon member = icon(NamespaceTreeTest.child(album, "red.png"));
		NamespaceTreeTest.await(() -> member.getImage() != null);
		// Two distinct icon nodes share one Image instance.
		assertNotSame(red, member);
		assertSame(red.getImage(), member.getImage());
	}

	@Test
	void failedIconFetchesFreeTheirSlots() throws Exception {
		// More missing assets than the eight fetches that may run at once: each failure frees its
		// slot, so the icon asked for last still arrives.
		List<AssetIcon> missing = new ArrayList<>();
		// Twelve requests for ids with no asset exceed the eight fetches that may run together.
		// The picture, asked for last at size 32, must still load.
		AssetIcon found = FxStarter.onFx(() -> {
			AssetIconManager manager = new AssetIconManager();
			for (int i = 1; i <= 12; i++) {
				missing.add(manager.getIcon(1000 + i));
			}
			return manager.getIcon(picture.id, 32);
		});
		NamespaceTreeTest.await(() -> found.getImage() != null);
		// The width follows the requested size of 32.
		assertEquals(32, found.getImage().getWidth());
		for (AssetIcon icon : missing) {
			assertNull(icon.getImage());
		}
	}

	@Test
	void thumbnailShowsImageContent() throws Exception {
		// No asset has the id "999".
		AssetThumbnail none = FxStarter.onFx(() -> new AssetThumbnail("999"));
		AssetThumbnail thumbnail = FxStarter.onFx(() -> new AssetThumbnail(String.valueOf(picture.id)));
		NamespaceTreeTest.await(() -> thumbnail.getImage() != null);
		Image image = thumbnail.getImage();
		assertEquals(4, image.getWidth());
		assertEquals(0xffff0000, image.getPixelReader().getArgb(2, 2));
		// Polling cannot prove absence, so a fixed pause lets the missing fetch finish before
		// checking that its image stayed null.
		Thread.sleep(200);
		assertNull(none.getImage());
	}

	static AssetIcon icon(TreeItem item) throws Exception {
		// A tree item's graphic is an ItemGraphic wrapping the AssetIcon.
		return FxStarter.onFx(() -> (AssetIcon) ((ItemGraphic) item.getGraphic()).getGraphic());
	}

	@Test
	void transferRowFollowsItsTask() throws Exception {
		Download task = new Download("Asset name = a.txt");
		// The table updates later than this call, so row counts are polled.
		TransferEvents.transferAdded(task);
		NamespaceTreeTest.await(() -> rows() == 1);
		TransferItem item = item(0);
		assertSame(task, item.getTask());
		assertEquals(11, table.getColumns().size());
		assertEquals("Asset name = a.txt", text(item.transferCell()));
		// The task's 2048 total bytes show as "2.0 KB".
		assertEquals("2.0 KB", text(item.sizeCell()));
		assertEquals("Pending", text(item.statusCell()));

		task.execute();
		// 1024 of 2048 bytes gives progress 0.5, and the properties turn 1024 / 1024 into
		// "processed: 1".
		task.done = 1024;
		NamespaceTreeTest.await(() -> FxStarter.onFx(() -> ((ProgressBar) item.progressCell()).getProgress() == 0.5
				&& ((Label) item.statusCell()).getText().equals("Running")
				&& ((Label) item.synopsisCell()).getText().equals("processed: 1")));
		task.done = 2048;
		// With all 2048 bytes done, the progress bar is expected at 1.0 once the status reads
		// Finished.
		task.finish();
		NamespaceTreeTest.await(() -> text(item.statusCell()).equals("Finished"));
		assertEquals(1.0, FxStarter.onFx(() -> ((ProgressBar) item.progressCell()).getProgress()));

		TransferEvents.transferRemoved(task);
		NamespaceTreeTest.await(() -> rows() == 0);
	}

	@Test
	void newestFirstAndCancelledRowsCanBeRemoved() throws Exception {
		Download first = new Download("first"), second = new Download("second");
		TransferEvents.transferAdded(first);
		TransferEvents.transferAdded(second);
		NamespaceTreeTest.await(() -> rows() == 2);
		// The transfer added later takes row 0, so the newest appears first.
		assertSame(second, item(0).getTask());
		// Cancel sits in the secondary cell and Remove in the tertiary cell; Remove stays disabled
		// while the task is pending.
		Button cancel = (Button) item(0).secondaryCell(), remove = (Button) item(0).tertiaryCell();
		assertTrue(remove.isDisabled());
		FxStarter.onFx(() -> {
			cancel.fire();
			return null;
		});
		// Only after cancelling does Remove become usable.
		NamespaceTreeTest.await(() -> text(item(0).statusCell()).equals("Cancelled") && !remove.isDisabled());
		FxStarter.onFx(() -> {
			remove.fire();
			return null;
		});
		NamespaceTreeTest.await(() -> rows() == 1);
		assertSame(first, item(0).getTask());
		// Clears the remaining row so the table starts empty for any later test.
		TransferEvents.transferRemoved(first);
		NamespaceTreeTest.await(() -> rows() == 0);
	}

	static int rows() throws Exception {
		return FxStarter.onFx(() -> table.getItems().size());
	}

	static TransferItem item(int row) throws Exception {
		// Table items are tree items whose value is the TransferItem.
		return FxStarter.onFx(() -> (TransferItem) table.getItems().get(row).getValue());
	}

	static String text(Object label) throws Exception {
		return FxStarter.onFx(() -> ((Label) label).getText());
	}

	/**
	 * A download of 2 KB whose progress the test sets.
	 */
	static class Download extends Task implements TransferTask {

		final String description;
		/**
		 * Written by the test thread and read by whatever thread refreshes the row.
		 */
		volatile long done, startTime;

		Download(String description) {
			super(null, "asset.download");
			this.description = description;
		}

		public void execute() {
			// Only the start time and state change; no data moves.
			startTime = System.currentTimeMillis();
			setState(State.RUNNING);
		}

		public void cancel() {
			markCancelled();
		}

		public void finish() {
			markFinished();
		}

		public void cleanup() {
		}

		public void releaseResources() {
		}

		public void close() {
		}

		public Direction getDirection() {
			return Direction.DOWN;
		}

		public QuantityType getQuantityType() {
			return QuantityType.BYTE;
		}

		public String getDescription() {
			return description;
		}

		public String getLocation() {
			return null;
		}

		public long getTotalBytes() {
			return 2048;
		}

		public long getTransferredBytes() {
			return done;
		}

		public double getProgress() {
			// The fraction of 2048 bytes done: 1024 gives 0.5.
			return done / 2048.0;
		}

		public long getStartTime() {
			return startTime;
		}

		public Map getProperties() {
			// Counts whole kilobytes, so 1024 bytes gives "1" and 2048 gives "2".
			return Map.of("processed", String.valueOf(done / 1024));
		}
	}
}
