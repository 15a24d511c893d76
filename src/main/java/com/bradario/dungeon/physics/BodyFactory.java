/*
 * Builds one Box2D body with a single fixture. Chained setters record the shape, material,
 * collision filter and placement. build() then turns them, in order, into a body definition, a
 * shape and a fixture definition, and adds the body to the world held by Physics.instance.
 * Positions and shape sizes go through PhUtils.toBox, while polygon vertices and the angle are
 * used as given. build() disposes and clears the shape it used, but every other setting stays on
 * the factory for the next build.
 */
package com.bradario.dungeon.physics;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import com.badlogic.gdx.math.Vector2;

public class BodyFactory
{
	/**
	 * Holds either a shape handed to Shape() or the one createShape() made. If it is non-null when
	 * build() starts, createShape() is skipped.
	 */
	Shape shape;
	FixtureDef fixtureDef;
	BodyDef bodyDef;

	private ShapeType shapeType;
	private com.badlogic.gdx.physics.box2d.BodyDef.BodyType type;
	private Material mat;
	private float x, y, angle;
	private float center_x, center_y;
	private short categoryBits;
	private short maskBits;
	private boolean bullet;
	private float boxW, boxH;
	private float circleRadius;
	private float edgeX0, edgeX1;
	private float edgeY0, edgeY1;
	private Vector2[] polygonVerts;
	private boolean fixedRotation;
	private boolean isSensor;


	public BodyFactory()
	{
		type = BodyDef.BodyType.StaticBody;
		// Mat(Material) writes into this object through copyFrom instead of replacing the
		// reference, so both Mat overloads edit the same instance.
		mat = new Material(1.f, 1.f, 1.f);
		x = y = angle = 0;
		center_x = center_y = 0;
		// -1 in categoryBits or maskBits means leave that field of the fixture def untouched.
		categoryBits = -1;
		maskBits = -1;
		bullet = false;
		shapeType = ShapeType.Box;
		boxW = boxH = 1;
		circleRadius = 1;
		edgeX0 = edgeX1 = 0;
		edgeY0 = edgeY1 = 0;
		fixedRotation = false;
		isSensor = false;
	}

	public static BodyFactory create()
	{
		return new BodyFactory();
	}

	private void createBodyDef()
	{
		bodyDef = new BodyDef();
		bodyDef.type = type;
		bodyDef.position.set(new Vector2(PhUtils.toBox(x), PhUtils.toBox(y)));
		bodyDef.angle = angle;
	}

	private void createFixtureDef()
	{
		fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = mat.density;
		fixtureDef.friction = mat.friction;
		fixtureDef.restitution = mat.bounce;
		fixtureDef.isSensor = isSensor;

		// The check compares against (short)-1, so a category or mask of all bits set is
		// indistinguishable from the default and leaves the library's own filter value in place.
		if (categoryBits != (short)-1) fixtureDef.filter.categoryBits = categoryBits;
		if (maskBits != (short)-1) fixtureDef.filter.maskBits = maskBits;
	}

	private void createShape()
	{
		// The branches are tried in the order edge, circle, polygon. The box setup at the end runs
		// for ShapeType.Box, and whichever of Box, Circle, Edge or Polygon was called last decides
		// the shape.
		if(isEdge())
		{
			EdgeShape tmpShape = new EdgeShape();
			tmpShape.set(new Vector2(PhUtils.toBox(edgeX0), PhUtils.toBox(edgeY0)), new Vector2(PhUtils.toBox(edgeX1), PhUtils.toBox(edgeY1)));
			shape = tmpShape;
			return;
		}

		if(isCircle())
		{
			CircleShape tmpShape = new CircleShape();
			tmpShape.setRadius(PhUtils.toBox(circleRadius));
			shape = tmpShape;
			return;
		}

		if(isPolygon())
		{
			PolygonShape tmpShape = new PolygonShape();
			// The vertices skip toBox, so they are taken in Box2D units, unlike the other shape
			// sizes.
			tmpShape.set(polygonVerts);
			shape = tmpShape;
			return;
		}

		PolygonShape tmpShape = new PolygonShape();
		// The Orig offset is applied only here, so it affects box shapes alone.
		Vector2 center = new Vector2(PhUtils.toBox(center_x), PhUtils.toBox(center_y));
		// setAsBox takes half-extents, so Box(20, 10) gives a shape 40 by 20 world units before
		// conversion, centred on the Orig offset from the body position.
		tmpShape.setAsBox(PhUtils.toBox(boxW), PhUtils.toBox(boxH), center, 0);
		shape = tmpShape;
	}

	private boolean isBox()
	{
		return shapeType == ShapeType.Box;
	}

	private boolean isCircle()
	{
		return shapeType == ShapeType.Circle;
	}

	private boolean isEdge()
	{
		return shapeType == ShapeType.Edge;
	}

	private boolean isPolygon()
	{
		return shapeType == ShapeType.Polygon;
	}

	
	public BodyFactory Box(float w, float h)
	{
		shapeType = ShapeType.Box;
		boxW = w;
		boxH = h;
		return this;
	}

	public BodyFactory Bullet(boolean b)
	{
		bullet = b;
		return this;
	}

	public BodyFactory Category(short cat)
	{
		categoryBits = cat;
		return this;
	}

	public BodyFactory Circle(float r)
	{
		shapeType = ShapeType.Circle;
		circleRadius = r;
		return this;
	}

	public BodyFactory Edge(float x0, float y0, float x1, float y1)
	{
		shapeType = ShapeType.Edge;
		edgeX0 = x0;
		edgeY0 = y0;
		edgeX1 = x1;
		edgeY1 = y1;
		return this;
	}

	/**
	 * @param b true если хотим лишить тело вращения
	 * @return {BodyFactory}
	 */
	public BodyFactory FixedRotation(boolean b)
	{
		fixedRotation = b;
		return this;
	}

	public BodyFactory IsSensor(boolean b)
	{
		isSensor = b;
		return this;
	}

	public BodyFactory Mask(short mask)
	{
		this.maskBits = mask;
		return this;
	}

	public BodyFactory Mat(Material m)
	{
		this.mat.copyFrom(m);
		return this;
	}
	
	public BodyFactory Mat(float density, float friction, float bounce)
	{
		this.mat.density = density;
		this.mat.friction = friction;
		this.mat.bounce = bounce;
		return this;
	}

	public BodyFactory Orig(float center_x, float center_y)
	{
		this.center_x = center_x;
		this.center_y = center_y;
		return this;
	}

	public BodyFactory Polygon(Vector2[] verts)
	{
		shapeType = ShapeType.Polygon;
		this.polygonVerts = verts;
		return this;
	}

	public BodyFactory Pos(float x, float y)
	{
		this.x = x;
		this.y = y;
		return this;
	}

	public BodyFactory Rot(float r)
	{
		this.angle = r;
		return this;
	}

	/**
	 * The given shape is used instead of a generated one, and build() disposes it after creating
	 * the fixture.
	 */
	public BodyFactory Shape(Shape sh)
	{
		this.shape = sh;
		return this;
	}

	public BodyFactory Type(com.badlogic.gdx.physics.box2d.BodyDef.BodyType t)
	{
		this.type = t;
		return this;
	}

	public Body build()
	{
		// The body definition reads position and angle at build time, so setter calls after
		// build() only affect later bodies.
		createBodyDef();

		if (shape == null)
		{
			// The fixture definition copies the shape reference, so the shape has to exist before
			// createFixtureDef runs.
			createShape();
		}

		createFixtureDef();

		// This needs Physics.instance.init() to have created the world first.
		Body b = Physics.instance.world.createBody(bodyDef);
		b.createFixture(fixtureDef);

		b.setBullet(bullet);
		b.setFixedRotation(fixedRotation);

		// Box2D copies the shape into the fixture, so it can be freed here. Clearing it makes the
		// next build generate a fresh one.
		shape.dispose();
		shape = null;
		return b;
	}

}
