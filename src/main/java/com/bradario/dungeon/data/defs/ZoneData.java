/*
 * Builds four zones (hell, dungeon, city and space), each holding six ids, kept in insertion order
 * in an ordered map. Calling initZones again replaces every zone with a new one instead of
 * appending ids.
 */
package com.bradario.dungeon.data.defs;

import com.badlogic.gdx.utils.OrderedMap;

public class ZoneData{
	public OrderedMap<String, ZoneDefinition> zones = new OrderedMap<>();
	/**
	 * A repeated id replaces the earlier zone under that key.
	 */
	private ZoneDefinition addZone(String id){
		ZoneDefinition zone = new ZoneDefinition();
		zones.put(id,zone);
		return zone;
	}

	public void initZones(){
		ZoneDefinition hell = addZone("hell");
		hell.enemyIds.addAll("h_flamehat", "a_dollar", "r_firering", "b_hooves", "w_fireglove", "p_pooka");

		ZoneDefinition dungeon = addZone("dungeon");
		dungeon.enemyIds.addAll("h_suckinghelmet", "a_cross", "r_skulring", "b_metalboots", "w_bone_bow", "p_skelety");

		ZoneDefinition city = addZone("city");
		city.enemyIds.addAll("h_mask", "a_dynamite", "r_moon_ring", "b_berts", "w_vektor", "p_roby");


		ZoneDefinition space = addZone("space");
		space.enemyIds.addAll("a_crowsun", "b_gravityboots", "h_starhat", "p_crangy", "r_lighttube", "w_laser");
	}
}
