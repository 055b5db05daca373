/* Stand-in for a Bukkit item stack: a type id and an amount (id 0 is air). */
package org.bukkit.inventory;

public class ItemStack {
    private final int typeId;
    private int amount;

    public ItemStack(int typeId, int amount) {
        this.typeId = typeId;
        this.amount = amount;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
