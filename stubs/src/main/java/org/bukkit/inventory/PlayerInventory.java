/* Stand-in for a Bukkit player inventory: 36 slots (slot 0 in hand) and 4 armour slots; an empty slot holds air. */
package org.bukkit.inventory;

import java.util.HashMap;

public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];
    private final ItemStack[] armor = new ItemStack[4];

    public PlayerInventory() {
        for (int i = 0; i < slots.length; i++) slots[i] = new ItemStack(0, 0);
        for (int i = 0; i < armor.length; i++) armor[i] = new ItemStack(0, 0);
    }

    public ItemStack getItemInHand() {
        return slots[0];
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    /** The first slot that holds air, -1 when full */
    public int firstEmpty() {
        for (int i = 0; i < slots.length; i++) if (slots[i].getTypeId() == 0) return i;
        return -1;
    }

    public boolean contains(int typeId) {
        return !all(typeId).isEmpty();
    }

    /** Slot number to stack, for each slot that holds typeId */
    public HashMap<Integer, ItemStack> all(int typeId) {
        HashMap<Integer, ItemStack> found = new HashMap<Integer, ItemStack>();
        for (int i = 0; i < slots.length; i++) if (slots[i].getTypeId() == typeId) found.put(i, slots[i]);
        return found;
    }

    /** Takes the amount of each stack from the slots that hold its type */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int i = 0; i < slots.length && left > 0; i++) {
                if (slots[i].getTypeId() == item.getTypeId()) {
                    int taken = Math.min(left, slots[i].getAmount());
                    left -= taken;
                    slots[i].setAmount(slots[i].getAmount() - taken);
                    if (slots[i].getAmount() == 0) slots[i] = new ItemStack(0, 0);
                }
            }
        }
        return new HashMap<Integer, ItemStack>();
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public void setArmorContents(ItemStack[] items) {
        System.arraycopy(items, 0, armor, 0, armor.length);
    }
}
