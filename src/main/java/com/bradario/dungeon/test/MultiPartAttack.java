/*
 * Groups several AttackParts built on one RagdollBehavior, so an attack that spans several ragdoll
 * parts can be updated, flagged as hit and drawn as one unit. Parts are only appended, in creation
 * order, and each bulk call forwards to every part.
 */
package com.bradario.dungeon.test;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class MultiPartAttack {
	private RagdollBehavior ragdollBehavior;
	public Array<AttackPart>parts = new Array<AttackPart>();

	public MultiPartAttack(RagdollBehavior $ragdollBehavior) {
		ragdollBehavior = $ragdollBehavior;
	}

	public void addPart(String attackPartName, boolean hitState) {
		parts.add(new AttackPart(ragdollBehavior, attackPartName, hitState));
	}

	/**
	 * The varargs form always creates parts with hitState false.
	 */
	public void createParts(String...partsNames) {
		for (String s : partsNames) {
			addPart(s, false);
		}
	}
	public void createParts(String[] array, boolean value) {
		for (String s : array) {
			addPart(s, value);
		}
	}
	public void createParts(Array<String>partsNames, boolean hitState) {
		for (String s : partsNames) {
			addPart(s, hitState);
		}
	}

	/**
	 * True as soon as any part reports a hit; with no parts it returns false.
	 */
	public boolean hasHit() {
		for (AttackPart a : parts) {
			if (a.isHit())
				return true;
		}
		return false;

	}

	/**
	 * Draws each part's accuratePolygon outline, so it must be called between the caller's
	 * ShapeRenderer begin and end.
	 */
	public void render( ShapeRenderer s) {
		for (AttackPart attackPart : parts) {
			s.polygon(attackPart.getRagdollPart().accuratePolygon.getVertices());
		}
	}

	public void setHit( boolean state) {
		for (AttackPart p : parts) {
			p.setHit( state);
		}
	}

	public void update() {
		for (AttackPart a : parts) {
			a.update();
		}
	}

}
