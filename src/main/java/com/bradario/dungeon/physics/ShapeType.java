package com.bradario.dungeon.physics;

/**
 * Shape of the single fixture that BodyFactory builds.
 */
public enum ShapeType {
    Box, Circle, Edge, Polygon
}
