/*
 * Draws a textured ribbon with a shader along a random quadratic Bezier arc. The ribbon grows one
 * point at a time, then shrinks from its oldest end, and its centre line serves as a polygon for
 * overlap tests. drawRainbow resets state and samples 26 curve points. update ticks a 0.01 s timer
 * whose callback appends a ribbon slice while isDraw is set and drops the oldest slice while isCut
 * is set, then rebuilds the collision polygon. When the ribbon has shrunk away, the actor hides
 * and sets isAvailable so a controller can reuse it.
 */
package com.bradario.dungeon.test.rainbow;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.DarkTimer;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class Rainbow extends Actor {
    private static int SEGMENT_COUNT = 25;
    private static float UPDATE_COLLISION_TIME = .1f;
    private static float UPDATE_MESH_TIME = 0.01f;
    private static String U_PROJ_TRANS = "u_projTrans";
    private static String U_TEXTURE = "u_texture";
    private static int VALID_LINE_VERTEX_SIZE = 6;
    /**
     * There are 26 curve samples, and each adds a top and a bottom vertex, so the mesh holds at
     * most 52 vertices.
     */
    private static int MAX_POINTS = SEGMENT_COUNT + 1;
    private static int MAX_VERTS = MAX_POINTS * 2;
    private Mesh mesh;
    /**
     * Holds centre-line x,y pairs, one per added point, which become the collision polygon's
     * vertices.
     */
    private FloatArray lineVertex = new FloatArray();
    private int pointIndex = 0;
    private Matrix4 mat = new Matrix4();
    private Vector2 p1 = new Vector2();
    private Vector2 p2 = new Vector2();
    private Array bezierPoints = new Array();
    /**
     * Four floats per vertex (x, y, u, v) and two vertices per point, so each point takes 8
     * floats.
     */
    private FloatArray meshVertex = new FloatArray();
    private Vector2 currentPoint = new Vector2();
    private Vector2 previousPoint = new Vector2();
    private Vector2 copyPoint = new Vector2();
    private Vector2 topPoint = new Vector2();
    private Vector2 bottomPoint = new Vector2();
    private Vector2 tmp = new Vector2();
    private Polygon worldPolygon = new Polygon();
    public boolean isAvailable = true;
    public boolean isDraw = false;
    public boolean isCut = false;
    private boolean validSize = false;
    private float height;
    private ShaderProgram shader;
    private Texture texture;
    /**
     * When updateMesh runs out of points it sets isCut, so cutMesh already runs in that same
     * callback.
     */
    private DarkTimer updateMeshTimer = new DarkTimer(UPDATE_MESH_TIME, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            if (isDraw) updateMesh();
            if (isCut) cutMesh();
        }
    });

    public Rainbow(float height, ShaderProgram shader, Texture texture) {
        setTouchable(Touchable.disabled);
        this.height = height;
        this.shader = shader;
        this.texture = texture;
        createMesh();
    }

    private void addBezierPointsToArray() {
        Vector2 v1, output;
        // The curve starts at the actor's local origin, p1 is the control point, and p2 is the
        // end.
        Vector2 a = Vector2.Zero;
        for (int i = 0; i <= SEGMENT_COUNT; i++) {
            v1 = new Vector2();
            // t runs 0, 1/25, …, 1, which gives 26 points. Each gets its own Vector2 because all
            // of them are kept, while tmp is scratch.
            output = Bezier.quadratic(v1, i / (float) SEGMENT_COUNT, a, p1, p2, tmp);
            bezierPoints.add(output);
        }
    }

    private void calculatePoints(float width) {
        // With width 1000 the control point lands at x 250–500 and y 50–150, and the curve ends on
        // the baseline at (1000, 0).
        float y1 = MathUtils.random(width * .05f, width * .15f);
        float x1 = MathUtils.random(width * .25f, width * .5f);
        float x2 = width;
        p1.set(x1, y1);
        p2.set(x2, 0);
    }

    private void cutMesh() {
        // The threshold is 6*4/3 = 8 floats, one point's worth. At one point or fewer, the ribbon
        // hides and frees itself instead of shrinking further.
        if (meshVertex.size <= VALID_LINE_VERTEX_SIZE * 4 / 3) {
            setVisible(false);
            isAvailable = true;
            isCut = false;
            return;
        }
        // drop the oldest point: 8 mesh floats and 2 line floats
        for (int i = 0; i < 8; i++) {
            if (i < 2) {
                lineVertex.removeIndex(0);
            }
            meshVertex.removeIndex(0);
        }

        //update index
        int indexCount = meshVertex.size / 4;

        short[] indices = new short[indexCount];
        for (int i = 0; i < indexCount; i++) {
            indices[i] = (short) i;
        }
        mesh.setVertices(meshVertex.toArray());
        mesh.setIndices(indices);

    }

    private void drawMesh() {
        // The game stage camera matrix is used instead of the batch's. 12 is Align.bottom |
        // Align.left, so the translation uses the bottom-left corner, followed by the actor's
        // rotation and scale.
        mat.set(Engine.instance.gameStage.getCamera().combined);
        mat.translate(getX(12), getY(12), 0);
        mat.rotate(0, 0, 1, getRotation());
        mat.scale(getScaleX(), getScaleY(), 0);
        shader.begin();
        shader.setUniformi(U_TEXTURE, 0);
        shader.setUniformMatrix(U_PROJ_TRANS, mat);
        // Blending is switched on only around this draw and switched off afterwards.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        texture.bind();
        // Alternating top and bottom vertices make two triangles for each pair of neighbouring
        // points.
        mesh.render(shader, GL20.GL_TRIANGLE_STRIP);
        Gdx.gl.glDisable(GL20.GL_BLEND);
        shader.end();
    }

    private void updateMesh() {
        // After all 26 points are added, the ribbon switches from growing to shrinking, and no
        // vertex is added on this tick.
        if (pointIndex >= bezierPoints.size && !isCut) {
            isDraw = false;
            isCut = true;
            return;
        }

        currentPoint = (Vector2) bezierPoints.get(pointIndex);
        // For the first point, previous equals current, so the direction vector is zero and its
        // angle comes out as 0 degrees.
        previousPoint = currentPoint;
        if (pointIndex > 0) {
            previousPoint = (Vector2) bezierPoints.get(pointIndex - 1);
        }

        copyPoint.set(currentPoint.x, currentPoint.y);
        float angle = copyPoint.sub(previousPoint).angle();
        // Starting from (1, 1) gives setAngle a non-zero length to rotate, about 1.414. With
        // height 20 and factor 2, each side sits about 14.1 units from the centre.
        topPoint.set(1, 1);
        bottomPoint.set(1, 1);


        // The first slice is half as wide, which tapers the start of the ribbon.
        float factor = pointIndex == 0 ? 4 : 2;
        topPoint.setAngle(angle - 90).scl(height / (factor));
        topPoint.add(currentPoint);
        bottomPoint.setAngle(angle + 90).scl(height / (factor));
        bottomPoint.add(currentPoint);

        // u alternates between 0.5 and 0 by point parity, and v runs from 0 on the top edge to 1
        // on the bottom edge.
        float textureBottom = (pointIndex % 2) == 0 ? .5f : 0;
        meshVertex.add(topPoint.x);
        meshVertex.add(topPoint.y);
        meshVertex.add(textureBottom);
        meshVertex.add(0);
        meshVertex.add(bottomPoint.x);
        meshVertex.add(bottomPoint.y);
        meshVertex.add(textureBottom);
        meshVertex.add(1f);

        lineVertex.add(currentPoint.x);
        lineVertex.add(currentPoint.y);

        //update index
        int indexCount = meshVertex.size / 4;

        short[] indices = new short[indexCount];
        for (int i = 0; i < indexCount; i++) {
            indices[i] = (short) i;
        }
        mesh.setVertices(meshVertex.toArray());
        mesh.setIndices(indices);
        // The index advances only after a point has been appended.
        pointIndex++;
    }

    private void updateWorldPolygon() {
        // A polygon needs at least 3 centre-line points (6 floats), so shorter lines report no
        // overlap.
        validSize = lineVertex.size >= VALID_LINE_VERTEX_SIZE;
        if (validSize) {
            worldPolygon.setVertices(lineVertex.toArray());
            // The polygon copies the actor's transform so that its world vertices follow the drawn
            // ribbon.
            worldPolygon.setPosition(getX(), getY());
            worldPolygon.setOrigin(getOriginX(), getOriginY());
            worldPolygon.setScale(getScaleX(), getScaleY());
            worldPolygon.setRotation(getRotation());
        }
    }

    public void createMesh() {
        // Capacity covers the full ribbon. The attribute names must match the shader's inputs.
        mesh = new Mesh(true, MAX_VERTS, MAX_VERTS, new VertexAttribute(VertexAttributes.Usage.Position, 2, "a_position"), new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, "a_texCoord"));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch has to be ended before raw GL drawing and restarted afterwards for the actors
        // drawn next.
        batch.end();
        drawMesh();
        batch.begin();
    }

    public void drawRainbow(float width) {
        // Clears all previous geometry. isAvailable stays false until cutMesh hides the actor.
        pointIndex = 0;
        isDraw = true;
        isCut = false;
        isAvailable = false;
        meshVertex.clear();
        bezierPoints.clear();
        lineVertex.clear();
        calculatePoints(width);
        addBezierPointsToArray();
    }

    public boolean intersectPolygons(Polygon polygon) {
        // Until the centre line has three points, this never reports a hit.
        if (!validSize) return false;
        return Intersector.overlapConvexPolygons(polygon, worldPolygon, null);
    }

    public void update(float delta) {
        // The mesh changes first, then the polygon is rebuilt from the updated centre line.
        updateMeshTimer.update(delta);
        updateWorldPolygon();
    }
}
