package com.bradario.dungeon.test;

/**
 * Everything a thrown fragmentation grenade needs: its image, the image of its fragments, the
 * explosion skeleton name (under AssetPath.FX) and sound, the camera shake, the blast size and the
 * damage fixed at the moment of the throw.
 */
public class GrenadeParameters {
    public String grenadeTextureName;
    public String fragmentTextureName;
    public String fxName;
    public String fxSoundName;
    public float cameraShakeIntensity;
    public float cameraShakeDuration;
    public float kaboomSize;
    public float damageValue;

    public GrenadeParameters(String grenadeTextureName,
                             String fragmentTextureName,
                             String fxName,
                             String fxSoundName,
                             float cameraShakeIntensity,
                             float cameraShakeDuration,
                             float kaboomSize,
                             float damageValue) {
        this.grenadeTextureName = grenadeTextureName;
        this.fragmentTextureName = fragmentTextureName;
        this.fxName = fxName;
        this.fxSoundName = fxSoundName;
        this.cameraShakeIntensity = cameraShakeIntensity;
        this.cameraShakeDuration = cameraShakeDuration;
        this.kaboomSize = kaboomSize;
        this.damageValue = damageValue;
    }
}
