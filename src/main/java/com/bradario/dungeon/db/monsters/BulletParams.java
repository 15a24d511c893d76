/*
 * Holds a projectile's name, an isImage flag and its speed, all set by the constructor and
 * publicly writable.
 */
package com.bradario.dungeon.db.monsters;

public class BulletParams {
    public String name;
    public boolean isImage;
    public float bulletSpeed;

    public BulletParams(String name, boolean isImage, float bulletSpeed) {
        this.name = name;
        this.isImage = isImage;
        this.bulletSpeed = bulletSpeed;
    }
}
