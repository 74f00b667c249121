/*
 * Checks how SearchPanel builds queries from saved searches and a name index on the AssetServer,
 * and checks TextSearchConfiguration's defaults and match descriptions. Setup gives /a two
 * searches. notes has one condition on a defined document field and one on an undefined field;
 * tasks has one contains condition. The first test joins a TreeWidget and the panel as the window
 * does, then sets values and toggles and compares each published query string. The listener stores
 * every query in a synchronized list because events may come from the FX thread.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import arc.mf.model.asset.search.TextSearchConfiguration;
import arc.mf.model.asset.search.TextSearchConfiguration.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.scene.Scene;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stub.AssetServer;
import stub.AssetServer.Condition;
import stub.AssetServer.Search;

class SearchPanelTest {

	static AssetServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = ServiceCallsTest.startStandIn();
		server.createNamespace("/a");
		// With this index present, the panel shows its collection text field.
		server.indexes.add("name.full.text");
		// Only doc:note/title is defined, so the condition on doc:note/none gets no item.
		server.docTypes.put("doc:note", "<element name=\"title\" type=\"string\"/>");
		Search notes = new Search(1, "notes", "Notes", "Find notes", "token");
		notes.conditions.add(new Condition("doc:note/title", "=", "Title", "The note's title"));
		notes.conditions.add(new Condition("doc:note/none", "=", "None", null));
		// tasks has no label, so the selector shows its name instead.
		Search tasks = new Search(2, "tasks", null, null, null);
		tasks.conditions.add(new Condition("doc:note/title", "contains", "Title", null));
		server.searches.put("/a", List.of(notes, tasks));
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	@Test
	void searchClearAndToggles() throws Exception {
		List<String> published = Collections.synchronizedList(new ArrayList<>());
		// The tree and the search panel, joined as in the window: selecting /a in the tree hands the
		// panel the namespaces from the root to /a.
		Stage stage = FxStarter.onFx(() -> {
			TreeWidget t = new TreeWidget(new BrowserNode(NamespaceNode.ROOT));
			SearchPanel p = new SearchPanel();
			t.getSelectionModel().selectedItemProperty().addListener(new NamespaceStackListener(p));
			Stage s = new Stage();
			s.setScene(new Scene(new SplitPane(t, p)));
			s.show();
			return s;
		});
		SplitPane window = (SplitPane) stage.getScene().getRoot();
		TreeWidget tree = (TreeWidget) window.getItems().get(0);
		SearchPanel panel = (SearchPanel) window.getItems().get(1);
		panel.addListener(event -> published.add(((SearchPanel) event).getQuery()));
		// Waits for the root's single child, /a, before selecting it.
		ServiceCallsTest.await(() -> tree.getRoot().getChildren().size() == 1);
		FxStarter.onFx(() -> {
			tree.getSelectionModel().select(tree.getRoot().getChildren().get(0));
			return null;
		});
		// The searches of /a are offered, the first chosen; its one condition with a known field
		// shows an item. The name index exists, so the collection text field is there.
		ServiceCallsTest.await(() -> panel.resultItems != null && panel.textInput != null);
		assertEquals(List.of("Notes", "tasks"), FxStarter.onFx(() -> panel.searchSelector.getItems().stream().map(Object::toString).toList()));
		// The panel fills resultItems on the FX thread after it sets them, so they are read there.
		assertEquals(1, FxStarter.onFx(() -> panel.resultItems.size()));
		ResultItem item = FxStarter.onFx(() -> (ResultItem) panel.resultItems.iterator().next());
		assertEquals(item, FxStarter.onFx(() -> ((VBox) panel.resultsBox.getChildren().get(0)).getChildren().get(0)));

		TextSearchField name = (TextSearchField) ((VBox) panel.getChildren().get(0)).getChildren().get(0);
		FxStarter.onFx(() -> { name.setText("x"); return null; });
		// One token searches several text fields and also matches the name, ignoring case.
		assertEquals("(mtext contains 'x' or name = ignore-case('x') or ntext contains 'x' or atext contains 'x' or dtext contains 'x')",
				published.get(published.size() - 1));
		FxStarter.onFx(() -> { name.setText("  "); return null; });
		// Blank text gives an empty query.
		assertEquals("", panel.getQuery());

		FxStarter.onFx(() -> { item.setValue("it's"); return null; });
		// The quote in the value is escaped with a backslash.
		assertEquals("xpath(doc:note/title) = 'it\\'s'", published.get(published.size() - 1));
		assertFalse(panel.clearButton.isDisabled());

		// Clear resets the items and republishes once.
		int before = published.size();
		FxStarter.onFx(() -> { panel.clearButton.fire(); return null; });
		ServiceCallsTest.await(() -> published.size() > before);
		// Waits a little longer so that a second publish, if one happened, would be caught.
		Thread.sleep(200);
		assertEquals(List.of(""), published.subList(before, published.size()));
		assertTrue(panel.clearButton.isDisabled());

		// A value on each search: without Accumulate only the chosen one counts, with it both.
		FxStarter.onFx(() -> { item.setValue("a"); return null; });
		FxStarter.onFx(() -> { panel.searchSelector.getSelectionModel().select(1); return null; });
		// Choosing tasks replaces resultItems; waiting until the old item is gone confirms the
		// switch.
		ServiceCallsTest.await(() -> panel.resultItems != null && !panel.resultItems.contains(item));
		ResultItem other = FxStarter.onFx(() -> (ResultItem) panel.resultItems.iterator().next());
		FxStarter.onFx(() -> { other.setValue("b"); return null; });
		// Without accumulate, only the chosen search's condition counts, even though notes still
		// holds 'a'.
		assertEquals("xpath(doc:note/title) contains 'b'", panel.getQuery());
		FxStarter.onFx(() -> { panel.accumulateBox.fire(); return null; });
		ServiceCallsTest.await(() -> published.get(published.size() - 1).contains(" and "));
		// The two parts may come in either order, so both are accepted.
		assertTrue(List.of("xpath(doc:note/title) = 'a' and xpath(doc:note/title) contains 'b'",
				"xpath(doc:note/title) contains 'b' and xpath(doc:note/title) = 'a'").contains(panel.getQuery()));

		// A checkbox notifies only on a change.
		int count = published.size();
		// Accumulate is already on and deep search already off, so neither call publishes. Turning
		// deep search on is a real change and publishes once.
		panel.setAccumulate(true);
		panel.setDeepSearch(false);
		assertEquals(count, published.size());
		panel.setDeepSearch(true);
		assertEquals(count + 1, published.size());

		// The first search again: its condition kept its value.
		FxStarter.onFx(() -> { panel.accumulateBox.setSelected(false); panel.setAccumulate(false);
			panel.searchSelector.getSelectionModel().select(0); return null; });
		// Choosing notes again restores its item's value 'a' in the query.
		ServiceCallsTest.await(() -> "xpath(doc:note/title) = 'a'".equals(panel.getQuery()));
		FxStarter.onFx(() -> {
			stage.close();
			return null;
		});
	}

	@Test
	void textSearch() throws Exception {
		FxStarter.start();
		CompletableFuture<Object> made = new CompletableFuture<>();
		// createDefault delivers the configuration through the callback, which hands it to the
		// future.
		TextSearchConfiguration.createDefault().then(new TaskCallback() {
			@Override
			public void onResult(Object result) {
				made.complete(result);
			}
		});
		assertEquals(Type.TOKEN, ((TextSearchConfiguration) made.get(5, TimeUnit.SECONDS)).getType());

		TextSearchConfiguration read = new TextSearchConfiguration(Response.parse("<text-search/>"));
		assertEquals(Type.TOKEN, read.getType());
		assertEquals("Search for text tokens", read.getPrompt());
		// For a token search, '*' and empty text describe no match, while a wildcard search does
		// describe '*'.
		assertNull(read.describeMatch("*"));
		assertNull(read.describeMatch(""));
		assertEquals("contains 'a'", read.describeMatch("a"));
		// A literal search wraps the whole phrase in a single literal clause.
		assertEquals("contains literal ('a b')",
				new TextSearchConfiguration(Response.parse("<text-search><type>literal</type></text-search>")).describeMatch("a b"));
		TextSearchConfiguration wildcard = new TextSearchConfiguration(Type.WILDCARD);
		assertEquals("matches 'a*'", wildcard.describeMatch("a*"));
		assertEquals("matches '*'", wildcard.describeMatch("*"));
	}
}
