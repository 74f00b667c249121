package app.asset;

import java.util.Collection;

import javafx.scene.Node;

/**
 * What a drop target accepts and does with what is dropped on it. A policy that defines neither
 * takes nothing.
 */
public interface DropPolicy {

	default DropResult canDrop(Object dragged) {
		return DropResult.DENIED;
	}

	default void confirmDrop(Node dragOver, Collection drags, DropConfirm confirm) {
		confirm.accept(DropResult.DENIED);
	}
}
