package com.bradario.dungeon.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;

import d0.a_2;

import z.w_2;

public class RevoluteJointFactory
{
    
    a_2 jd;
    
    public static RevoluteJointFactory create()
    {
        return new RevoluteJointFactory();
    }

    public RevoluteJointFactory()
    {
        jd = new a_2();
    }

    public RevoluteJointFactory Init(Body A, Body B, w_2 jointPos)
    {
        jd.a(A, B, jointPos);
        return this;
    }

    public RevoluteJointFactory LimitDeg(float fromAngle, float toAngle)
    {
        // Degrees to radians (π/180): 90 becomes about 1.5708, and -45 about -0.7854.
        fromAngle *= 0.017453292f;
        toAngle *= 0.017453292f;
        return LimitRad(fromAngle, toAngle);
    }
    
    public RevoluteJointFactory LimitRad(float fromAngle, float toAngle)
    {
        // enable the limit and set lower and upper angles
        jd.h = true;
        jd.i = fromAngle;
        jd.j = toAngle;
        return this;
    }

    /**
     * Each call creates a new joint from the same stored definition.
     */
    public Joint build()
    {
        return Physics.instance.world.createJoint(jd);
    }
}
