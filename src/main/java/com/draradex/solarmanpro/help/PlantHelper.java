/*
 * Builds display text for a plant. Each add operation's title, label, description and empty-state
 * text are looked up in string arrays by the operation's place in ADD_TYPES. Power, weight, tree
 * and money figures are formatted from numeric strings with their units.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.constant.PlantAddOperationType;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * Texts of a plant's add operations and of its detail figures.
 */
public class PlantHelper {
    /**
     * The place in this list, counted from 1, picks the entry in all four add-operation arrays, so
     * a new type needs an entry at the same place in each array.
     */
    private static final String[] ADD_TYPES = {PlantAddOperationType.ADD_GATEWAY, PlantAddOperationType.ADD_CHILD_DEVICE,
            PlantAddOperationType.ADD_RELATION_USER, PlantAddOperationType.ADD_RELATION_BUSINESS,
            PlantAddOperationType.ADD_RELATION_MEMBER};

    private static String addOperationText(Context context, int arrayRes, String type) {
        // indexOf counts from 0, so ADD_CHILD_DEVICE at index 1 is asked for as number 2, and a
        // type not in the list gives -1 + 1 = 0.
        return StringUtil.textOf(context, arrayRes, Arrays.asList(ADD_TYPES).indexOf(type) + 1);
    }

    public static String parsePlantAddOperationTitle(Context context, String type) {
        return addOperationText(context, R.array.plant_add_operation_titles, type);
    }

    public static String parsePlantAddOperationLabel(Context context, String type) {
        return addOperationText(context, R.array.plant_add_operation_labels, type);
    }

    public static String parsePlantAddOperationDesc(Context context, String type) {
        return addOperationText(context, R.array.plant_add_operation_descs, type);
    }

    public static String parsePlantAddOperationNoData(Context context, String type) {
        return addOperationText(context, R.array.plant_add_operation_no_data, type);
    }

    /** Power (W) with its unit; the magnitude only when the direction is shown elsewhere. */
    public static String parsePlantDetailPowerStr(Context context, String power, boolean isAbs) {
        if (isAbs && StringUtil.isNumeric(power)) {
            // The value is trimmed first because BigDecimal rejects surrounding spaces. With
            // isAbs, "-1500" becomes "1500", and plain notation keeps large values out of exponent
            // form.
            power = new BigDecimal(power.trim()).abs().toPlainString();
        }
        return UnitUtil.parseValueWithUnitFromPower(power, context);
    }

    public static String parsePlantDetailPowerStr(Context context, String power) {
        return parsePlantDetailPowerStr(context, power, false);
    }

    /** Energy (kWh) times a factor in tonnes per kWh, as a weight. */
    public static String parsePlantCoefficientWeightStr(Context context, String energy, double tonnesPerKwh) {
        if (!StringUtil.isNumeric(energy)) {
            return "--";
        }
        // The product is worked out in BigDecimal rather than double, so "1000" times 0.5 gives
        // "500.0" with no binary rounding digits carried into the unit text.
        return UnitUtil.parseValueWithUnitFromWeightT(
                new BigDecimal(energy.trim()).multiply(BigDecimal.valueOf(tonnesPerKwh)).toPlainString(), context);
    }

    /** Trees equal to the energy (kWh) times kg CO2 per kWh, over kg one tree takes in. */
    public static String parsePlantCoefficientTreesNumStr(Context context, String energy, double kgPerKwh, int kgPerTree) {
        if (!StringUtil.isNumeric(energy)) {
            return "--";
        }
        // For 100 kWh at 0.8 kg per kWh and 20 kg per tree, 100 × 0.8 / 20 = 4, shown as "4"
        // because "#0.##" drops zero decimals.
        double trees = StringUtil.getDoubleValue(energy) * kgPerKwh / kgPerTree;
        return FormatUtil.format(trees, "#0.##") + " " + context.getString(R.string.unit_tree_1);
    }

    public static String parsePlantMoneyStr(Context context, String income, String currency) {
        return UnitUtil.parseValueWithUnitFromOtherMoney(income, currency, context);
    }
}
