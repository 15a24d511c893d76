package com.bradario.dungeon.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;

import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import com.badlogic.gdx.math.Vector2;

/**
 * Configures one RevoluteJointDef through chained calls and creates the joint in
 * Physics.instance.world. The same definition is reused, so settings carry over between builds.
 */
public class RevoluteJointFactory
{
    
    RevoluteJointDef jd;
    
    public static RevoluteJointFactory create()
    {
        return new RevoluteJointFactory();
    }

    public RevoluteJointFactory()
    {
        jd = new RevoluteJointDef();
    }

    public RevoluteJointFactory Init(Body A, Body B, Vector2 jointPos)
    {
        // initialize derives each body's local anchor from the one shared point, which is passed
        // without toBox and so is taken in Box2D units.
        jd.initialize(A, B, jointPos);
        return this;
    }

    public RevoluteJointFactory LimitDeg(float fromAngle, float toAngle)
    {
        // Multiplying by pi/180 converts degrees to radians, so 90 becomes about 1.5708.
        fromAngle *= 0.017453292f;
        toAngle *= 0.017453292f;
        return LimitRad(fromAngle, toAngle);
    }
    
    public RevoluteJointFactory LimitRad(float fromAngle, float toAngle)
    {
        // enable the limit and set lower and upper angles
        jd.enableLimit = true;
        jd.lowerAngle = fromAngle;
        jd.upperAngle = toAngle;
        return this;
    }

    public Joint build()
    {
        // The joint's bodies come only from Init, so Init has to be called before build.
        return Physics.instance.world.createJoint(jd);
    }
}
