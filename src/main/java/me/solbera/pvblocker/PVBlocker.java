package me.solbera.pvblocker;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PVBlocker extends JavaPlugin implements Listener {

	public void onEnable() {
		getConfig().options().copyDefaults(true);
		saveConfig();
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	@EventHandler
	public void onPlayerPreprocessCommand (PlayerCommandPreprocessEvent e) {
		if(!e.getMessage().startsWith("/")) return;
		String msg = e.getMessage().substring(1);
		String[] split = msg.split(" ");
		// Only the command label is matched, so "/home bed" is checked as "home". The
		// blocked-commands match is exact but ignores letter case, as the server does.
		msg = split[0];
		
		Player player = e.getPlayer();
		Location loc = player.getLocation();
		// look at the block two below the player's location
		loc.setY(loc.getY() - 2.0D);
		Material material = loc.getBlock().getType();
		
		if(player.hasPermission("pvblocker.bypass")) return;
			
		for(String s : getConfig().getStringList("blocked-blocks")) {
			Material mat = Material.getMaterial(s);
			if(mat == null) {
				Bukkit.getLogger().log(Level.SEVERE, s + " is not a valid org.bukkit.Material!");
			}
			// A null mat never equals the block type, so an invalid name only logs. A material
			// listed twice sends the message twice.
			if(material.equals(mat) && getConfig().getStringList("blocked-commands").stream().anyMatch(msg::equalsIgnoreCase)) {
					e.setCancelled(true);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("no-permission")));
			  }
			}
		}

	}
