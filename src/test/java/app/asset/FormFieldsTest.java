/*
 * Builds a form with one field of each type, shows it in a JavaFX stage and drives its controls by
 * typing, selecting and firing synthetic events. It then waits until each FormField's value
 * follows. The controls helper walks the form's grid for each field's input control, in the order
 * the fields were added. Node work runs on the JavaFX thread through fx or FxStarter.onFx, while
 * ServiceCallsTest.await polls for values that reach fields later. Further tests cover disabled
 * and empty fields, input filtering in number boxes, and the limits of the identifier and
 * enumeration types.
 */
package app.asset;

import static org.junit.jupiter.api.Assertions.*;

import arc.gui.form.FieldEditMode;
import arc.gui.form.Form;
import arc.gui.form.FormEditMode;
import arc.gui.jfx.widget.input.NumberBox;
import arc.gui.jfx.widget.input.TimePicker;
import arc.mf.dtype.StringType;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import javafx.collections.FXCollections;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

/**
 * A form of each field kind, drawn through Form.getNode(): what is typed or chosen reaches the
 * fields.
 */
class FormFieldsTest {

	/**
	 * The description is derived from the name; most callers pass a null mode.
	 */
	static FormField field(String name, FieldType type, FieldEditMode mode) {
		return new FormField(mode, new FieldDescriptor(name, type, "The " + name + ".", null, 0, 1));
	}

	/**
	 * Runs an action that returns nothing on the JavaFX thread and waits for it; a failure in the
	 * action is rethrown through onFx.
	 */
	static void fx(Runnable r) throws Exception {
		FxStarter.onFx(() -> {
			r.run();
			return null;
		});
	}

	/**
	 * A primary-button single click at the origin, fired straight at the node, so neither layout
	 * nor a real pointer is needed.
	 */
	static void click(Node node) {
		Event.fireEvent(node, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1, false, false,
			false, false, true, false, false, true, false, false, null));
	}

	/**
	 * A SHIFT key press. The date steps fire it after changing the editor's text and then wait for
	 * the field's value to change.
	 */
	static void key(Node node) {
		Event.fireEvent(node, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.SHIFT, false, false, false, false));
	}

	@Test
	void valuesReachTheFields() throws Exception {
		// JavaFX must be running before any Stage or control is created.
		FxStarter.start();
		LicenceEntry e1 = new LicenceEntry("A1", "v1", "Basic");
		LicenceEntry e2 = new LicenceEntry("B2", "v2", "Full");
		FormField text = field("Title", new StringType(40), null);
		FormField count = field("Count", new NumberType(0, 100), null);
		FormField when = field("When", new DateType(true, false), null);
		FormField one = field("Kind", new LicenceType(List.of(e1, e2), false, null), null);
		FormField many = field("Licences", new LicenceType(FXCollections.observableArrayList(e1, e2), true, null), null);
		// EDITABLE_IF_CREATE inside an UPDATE form makes this field read-only, so it shows its
		// value 7 as a label.
		FormField id = field("Id", new NumberType(0, 1000), FieldEditMode.EDITABLE_IF_CREATE);
		id.setValue(7L);
		FormField limit = field("Limit", new NumberType(0, 10), null);
		limit.setEnabled(false);

		Form form = new Form(FormEditMode.UPDATE);
		for (FormField f : new FormField[] { text, count, when, one, many, id, limit }) {
			form.addField(f);
		}

		// The controls are collected once the stage shows; seven fields give seven controls.
		List<Node> controls = FxStarter.onFx(() -> {
			Stage stage = new Stage();
			stage.setScene(new Scene((javafx.scene.Parent) form.getNode(), 600, 400));
			stage.show();
			return controls(form);
		});
		assertEquals(7, controls.size());

		fx(() -> ((TextField) controls.get(0)).setText("hello"));
		ServiceCallsTest.await(() -> "hello".equals(text.getValue()));

		LongSpinner spinner = (LongSpinner) controls.get(1);
		fx(() -> spinner.spinner.getEditor().setText("42"));
		ServiceCallsTest.await(() -> Long.valueOf(42).equals(count.getValue()));
		// 500 lies outside 0 to 100, so the field's value becomes null rather than a clamped
		// number.
		fx(() -> spinner.spinner.getEditor().setText("500"));
		ServiceCallsTest.await(() -> count.getValue() == null);

		// A date-with-time field shows a DatePicker followed by a TimePicker; the value joins both
		// through DateUtils.toDateTime.
		HBox dateTime = (HBox) controls.get(2);
		DatePicker date = (DatePicker) dateTime.getChildren().get(0);
		TimePicker time = (TimePicker) dateTime.getChildren().get(1);
		fx(() -> {
			date.getEditor().setText("05-Mar-2026");
			key(date.getEditor());
		});
		ServiceCallsTest.await(() -> when.getValue() instanceof java.util.Date);
		fx(() -> time.setTime(LocalTime.of(10, 30)));
		ServiceCallsTest.await(() -> DateUtils.toDateTime(LocalDate.of(2026, 3, 5), LocalTime.of(10, 30)).equals(when.getValue()));
		fx(() -> {
			date.getEditor().setText("31-Foo-2026");
			key(date.getEditor());
		});
		// An unparseable date leaves the string "INVALID" as the value and a validation error.
		ServiceCallsTest.await(() -> "INVALID".equals(when.getValue()));
		assertTrue(when.getValidation().isError());

		// The single-choice licence field is a ComboBox, and selecting "v2" makes that string the
		// value.
		ComboBox single = (ComboBox) controls.get(3);
		fx(() -> single.getSelectionModel().select("v2"));
		ServiceCallsTest.await(() -> "v2".equals(one.getValue()));

		// The multi-choice field stacks a row holding a dropdown and an Add button above a scroll
		// pane of tags. Each Add appends the chosen entry, and the second child of a tag removes
		// it.
		VBox multi = (VBox) controls.get(4);
		HBox row = (HBox) multi.getChildren().get(0);
		ComboBox dropdown = (ComboBox) row.getChildren().get(0);
		Button add = (Button) row.getChildren().get(1);
		HBox tags = (HBox) ((ScrollPane) multi.getChildren().get(1)).getContent();
		fx(() -> {
			dropdown.setValue(e1);
			click(add);
			dropdown.setValue(e2);
			click(add);
		});
		// Checked without polling, so Add and remove must change the value during the click
		// itself.
		assertEquals(List.of(e1, e2), many.getValue());
		assertEquals(2, tags.getChildren().size());
		fx(() -> click(((HBox) tags.getChildren().get(0)).getChildren().get(1)));
		assertEquals(List.of(e2), many.getValue());

		assertEquals("7", ((Label) controls.get(5)).getText());

		// Disabled state is read on the JavaFX thread.
		assertTrue(FxStarter.onFx(() -> controls.get(6).isDisabled()));
		assertFalse(FxStarter.onFx(() -> controls.get(1).isDisabled()));
	}

	/**
	 * A disabled date-with-time field shows both pickers disabled from the start; a read-only field
	 * with no value shows a blank label.
	 */
	@Test
	void disabledAndEmptyFieldsShowSoFromTheStart() throws Exception {
		FxStarter.start();
		FormField when = field("When", new DateType(true, false), null);
		when.setEnabled(false);
		FormField id = field("Id", new NumberType(0, 1000), FieldEditMode.EDITABLE_IF_CREATE);
		Form form = new Form(FormEditMode.UPDATE);
		form.addField(when);
		form.addField(id);
		// No stage is shown here, so these states are set when the controls are built.
		List<Node> controls = FxStarter.onFx(() -> controls(form));
		HBox dateTime = (HBox) controls.get(0);
		assertTrue(dateTime.getChildren().get(0).isDisabled());
		assertTrue(dateTime.getChildren().get(1).isDisabled());
		// A read-only field with no value shows a no-break space, not an empty string.
		assertEquals("\u00a0", ((Label) controls.get(1)).getText());
	}

	/** The control of each item in the form's grid; called on the JavaFX thread. */
	static List<Node> controls(Form form) {
		// Called on the JavaFX thread.
		List<Node> found = new ArrayList<>();
		// The form node's first child is the FormGrid. Each field sits in a VBox whose first child
		// is its input control, and the grid's other children are skipped.
		for (Node n : ((FormGrid) ((javafx.scene.layout.Pane) form.getNode()).getChildren().get(0)).getChildren()) {
			if (n instanceof VBox) {
				found.add(((VBox) n).getChildren().get(0));
			}
		}
		return found;
	}

	/**
	 * Number boxes take what their format allows, typed or pasted.
	 */
	@Test
	void numberBoxesTakeTheirFormats() throws Exception {
		FxStarter.start();
		List<String> texts = FxStarter.onFx(() -> {
			List<String> found = new ArrayList<>();
			// Each pair is a format name and the characters typed. "15" shows that an unsigned
			// integer box drops the minus, the point and the letter; a signed real box keeps
			// everything; an unsigned real box accepts a lone point.
			for (String[] typing : new String[][] { { "UNSIGNED_INTEGER", "-1.5x" }, { "SIGNED_REAL", "-1.5" }, { "UNSIGNED_REAL", "." } }) {
				NumberBox box = new NumberBox(NumberBox.Format.valueOf(typing[0]));
				// Keys reach the text through the skin, which a shown box has.
				Stage stage = new Stage();
				stage.setScene(new Scene(new VBox(box)));
				stage.show();
				for (char c : typing[1].toCharArray()) {
					Event.fireEvent(box, new KeyEvent(KeyEvent.KEY_TYPED, String.valueOf(c), "", KeyCode.UNDEFINED, false, false, false, false));
				}
				found.add(box.getText());
				// Each box's stage is hidden again before the next one opens.
				stage.hide();
			}
			NumberBox pasted = new NumberBox(NumberBox.Format.UNSIGNED_INTEGER);
			// A box that was never shown still filters text inserted by replaceSelection.
			pasted.replaceSelection("12");
			found.add(pasted.getText());
			return found;
		});
		assertEquals(List.of("15", "-1.5", ".", "12"), texts);
	}

	@Test
	void valueTypesKeepTheirLimits() {
		// With these arguments, names of two to four characters are accepted, including digits and
		// underscores; PLAIN rejects the empty name.
		IdentifierType id = new IdentifierType(false, 2, 4);
		assertFalse(id.acceptsName("a"));
		assertTrue(id.acceptsName("ab_1"));
		assertFalse(id.acceptsName("abcde"));
		assertFalse(IdentifierType.PLAIN.acceptsName(""));

		// An enumeration with no values describes an empty list and accepts no name.
		EnumerationType none = new EnumerationType();
		assertEquals("one of []", none.getDescription());
		assertFalse(none.acceptsName("x"));
	}
}
