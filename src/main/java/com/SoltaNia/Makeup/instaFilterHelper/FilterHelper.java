/*
 * Maps each FilterType to a GPUImage filter instance, a thumbnail drawable, a name string and a
 * highlight colour, all through static methods. Instances are built on each getFilter call and
 * kept in a static array indexed by the type's ordinal, so destroyFilters can later release
 * whichever ones were built. getFilterTypes returns one lazily built array in enum order, so a
 * list position matches the enum ordinal. The class extends GPUImageFilter, but its constructor is
 * private and nothing here creates an instance.
 */
package com.SoltaNia.Makeup.instaFilterHelper;

import android.content.Context;

import com.SoltaNia.Makeup.R;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import org.insta.IF1977Filter;
import org.insta.IFAmaroFilter;
import org.insta.IFBrannanFilter;
import org.insta.IFEarlybirdFilter;
import org.insta.IFHefeFilter;
import org.insta.IFHudsonFilter;
import org.insta.IFInkwellFilter;
import org.insta.IFLomofiFilter;
import org.insta.IFLordKelvinFilter;
import org.insta.IFNashvilleFilter;
import org.insta.IFNormalFilter;
import org.insta.IFRiseFilter;
import org.insta.IFSierraFilter;
import org.insta.IFSutroFilter;
import org.insta.IFToasterFilter;
import org.insta.IFValenciaFilter;
import org.insta.IFWaldenFilter;
import org.insta.IFXproIIFilter;
import org.insta.InstaFilter;

public class FilterHelper extends GPUImageFilter{

    /**
     * Holds one slot per enum constant, indexed by ordinal. A slot holds the last instance built
     * for that type, or null if the type was never built or has been destroyed.
     */
    private static InstaFilter[] filters;
    /**
     * Built on first request and then shared, so every caller gets the same array object.
     */
    private static FilterType[] filterTypes;
    /**
     * Must be at least the number of enum constants (18 now). An ordinal at or above it would
     * throw ArrayIndexOutOfBoundsException in getFilter.
     */
    private static final int FILTER_NUM = 18;

    /**
     * Declaration order sets the ordinals, and through them the slots in the filters array. For
     * example, IFNormalFilter is 0, IFRiseFilter is 2 and IFLordKelvinFilter is 17.
     */
    public enum FilterType{
        IFNormalFilter,
        IFAmaroFilter,
        IFRiseFilter,
        IFHudsonFilter,
        IFXproIIFilter,
        IFSierraFilter,
        IFLomofiFilter,
        IFEarlybirdFilter,
        IFSutroFilter,
        IFToasterFilter,
        IFBrannanFilter,
        IFInkwellFilter,
        IFWaldenFilter,
        IFHefeFilter,
        IFValenciaFilter,
        IFNashvilleFilter,
        IF1977Filter,
        IFLordKelvinFilter
    }

    /**
     * The private constructor keeps callers on the static methods.
     */
    private FilterHelper() {
    }

    /**
     * Builds a new filter for the type on every call and stores it in that type's slot, replacing
     * any earlier one. If the constructor throws, the error reaches the caller, naming the type,
     * and no earlier instance is handed back. A null type throws NullPointerException at the
     * switch.
     */
    public static InstaFilter getFilter(Context context, FilterType index) {
        // The slot array is allocated on first use and is then kept for the life of the class,
        // even after destroyFilters.
        if(filters == null)
            filters = new InstaFilter[FILTER_NUM];

        try {
            // Each case stores its new filter at its own ordinal. For example, IFRiseFilter goes
            // to slot 2, replacing any IFRiseFilter built before, with no destroy call on the old
            // one.
            switch (index) {
                case IFNormalFilter:
                    filters[index.ordinal()] = new IFNormalFilter(context);
                    break;
                case IFAmaroFilter:
                    filters[index.ordinal()] = new IFAmaroFilter(context);
                    break;
                case IFRiseFilter:
                    filters[index.ordinal()] = new IFRiseFilter(context);
                    break;
                case IFHudsonFilter:
                    filters[index.ordinal()] = new IFHudsonFilter(context);
                    break;
                case IFXproIIFilter:
                    filters[index.ordinal()] = new IFXproIIFilter(context);
                    break;
                case IFSierraFilter:
                    filters[index.ordinal()] = new IFSierraFilter(context);
                    break;
                case IFLomofiFilter:
                    filters[index.ordinal()] = new IFLomofiFilter(context);
                    break;
                case IFEarlybirdFilter:
                    filters[index.ordinal()] = new IFEarlybirdFilter(context);
                    break;
                case IFSutroFilter:
                    filters[index.ordinal()] = new IFSutroFilter(context);
                    break;
                case IFToasterFilter:
                    filters[index.ordinal()] = new IFToasterFilter(context);
                    break;
                case IFBrannanFilter:
                    filters[index.ordinal()] = new IFBrannanFilter(context);
                    break;
                case IFInkwellFilter:
                    filters[index.ordinal()] = new IFInkwellFilter(context);
                    break;
                case IFWaldenFilter:
                    filters[index.ordinal()] = new IFWaldenFilter(context);
                    break;
                case IFHefeFilter:
                    filters[index.ordinal()] = new IFHefeFilter(context);
                    break;
                case IFValenciaFilter:
                    filters[index.ordinal()] = new IFValenciaFilter(context);
                    break;
                case IFNashvilleFilter:
                    filters[index.ordinal()] = new IFNashvilleFilter(context);
                    break;
                case IF1977Filter:
                    filters[index.ordinal()] = new IF1977Filter(context);
                    break;
                case IFLordKelvinFilter:
                    filters[index.ordinal()] = new IFLordKelvinFilter(context);
                    break;
            }
        }catch (Throwable e){
            throw new IllegalStateException("Cannot build " + index, e);
        }
        // Every constant has a case, so after a switch that does not throw, this slot holds the
        // instance just built.
        return filters[index.ordinal()];
    }

    /**
     * Lists every constant in enum declaration order, so index i is the type with ordinal i. For
     * example, index 6 is IFLomofiFilter.
     */
    public static FilterType[] getFilterTypes(){
        if(filterTypes == null){
            filterTypes = new FilterType[]{
                    FilterType.IFNormalFilter,
                    FilterType.IFAmaroFilter,
                    FilterType.IFRiseFilter,
                    FilterType.IFHudsonFilter,
                    FilterType.IFXproIIFilter,
                    FilterType.IFSierraFilter,
                    FilterType.IFLomofiFilter,
                    FilterType.IFEarlybirdFilter,
                    FilterType.IFSutroFilter,
                    FilterType.IFToasterFilter,
                    FilterType.IFBrannanFilter,
                    FilterType.IFInkwellFilter,
                    FilterType.IFWaldenFilter,
                    FilterType.IFHefeFilter,
                    FilterType.IFValenciaFilter,
                    FilterType.IFNashvilleFilter,
                    FilterType.IF1977Filter,
                    FilterType.IFLordKelvinFilter,
            };
        }
        return filterTypes;
    }

    /**
     * Calls destroy on each built instance and clears its slot. If destroy throws, the error is
     * swallowed and the loop moves on to the next slot, so one failure does not block the rest.
     * That slot keeps its instance, because the null assignment after destroy is skipped.
     */
    public static void destroyFilters(){
        if(filters!=null){
            for(int i=0;i<filters.length;i++){
                try{
                    if(filters[i]!=null){
                        filters[i].destroy();
                        filters[i] = null;
                    }
                }catch(Throwable ignore){}
            }
        }
    }

    /**
     * res starts as the normal thumbnail, and IFNormalFilter falls into default, which leaves it
     * unchanged. Every other constant has its own drawable. A null type throws
     * NullPointerException at the switch.
     */
    public static int FilterType2Thumb(FilterHelper.FilterType filterType){
        int res = R.mipmap.filter_thumb_normal;
        switch (filterType){
            case IFAmaroFilter:
                res = R.mipmap.filter_thumb_amaro;
                break;
            case IFRiseFilter:
                res = R.mipmap.filter_thumb_rise;
                break;
            case IFHudsonFilter:
                res = R.mipmap.filter_thumb_hudson;
                break;
            case IFXproIIFilter:
                res = R.mipmap.filter_thumb_xproll;
                break;
            case IFSierraFilter:
                res = R.mipmap.filter_thumb_sierra;
                break;
            case IFLomofiFilter:
                res = R.mipmap.filter_thumb_lomofi;
                break;
            case IFEarlybirdFilter:
                res = R.mipmap.filter_thumb_earlybird;
                break;
            case IFSutroFilter:
                res = R.mipmap.filter_thumb_sutro;
                break;
            case IFToasterFilter:
                res = R.mipmap.filter_thumb_toaster;
                break;
            case IFBrannanFilter:
                res = R.mipmap.filter_thumb_brannan;
                break;
            case IFInkwellFilter:
                res = R.mipmap.filter_thumb_inkwell;
                break;
            case IFWaldenFilter:
                res = R.mipmap.filter_thumb_walden;
                break;
            case IFHefeFilter:
                res = R.mipmap.filter_thumb_hefe;
                break;
            case IFValenciaFilter:
                res = R.mipmap.filter_thumb_valencia;
                break;
            case IFNashvilleFilter:
                res = R.mipmap.filter_thumb_nashville;
                break;
            case IF1977Filter:
                res = R.mipmap.filter_thumb_1977;
                break;
            case IFLordKelvinFilter:
                res = R.mipmap.filter_thumb_lordkelvin;
                break;
            case IFNormalFilter:
            default:
                break;
        }
        return res;
    }

    /**
     * The default is filter_none, which IFNormalFilter keeps through the default branch. The other
     * 17 constants each map to their own string resource.
     */
    public static int FilterType2Name(FilterHelper.FilterType filterType){
        int res = R.string.filter_none;
        switch (filterType){
            case IFAmaroFilter:
                res = R.string.filter_amaro;
                break;
            case IFRiseFilter:
                res = R.string.filter_rise;
                break;
            case IFHudsonFilter:
                res = R.string.filter_hudson;
                break;
            case IFXproIIFilter:
                res = R.string.filter_xproii;
                break;
            case IFSierraFilter:
                res = R.string.filter_sierra;
                break;
            case IFLomofiFilter:
                res = R.string.filter_lomo;
                break;
            case IFEarlybirdFilter:
                res = R.string.filter_Earlybird;
                break;
            case IFSutroFilter:
                res = R.string.filter_sutro;
                break;
            case IFToasterFilter:
                res = R.string.filter_toastero;
                break;
            case IFBrannanFilter:
                res = R.string.filter_brannan;
                break;
            case IFInkwellFilter:
                res = R.string.filter_inkwell;
                break;
            case IFWaldenFilter:
                res = R.string.filter_walden;
                break;
            case IFHefeFilter:
                res = R.string.filter_hefe;
                break;
            case IFValenciaFilter:
                res = R.string.filter_valencia;
                break;
            case IFNashvilleFilter:
                res = R.string.filter_nashville;
                break;
            case IF1977Filter:
                res = R.string.filter_n1977;
                break;
            case IFLordKelvinFilter:
                res = R.string.filter_kevin;
                break;
            case IFNormalFilter:
            default:
                break;
        }
        return res;
    }

    /**
     * Grouped cases share a colour. For example, IFInkwellFilter, IFWaldenFilter and IFHefeFilter
     * all give filter_color_blue, and IFNormalFilter keeps the light grey default. FilterAdapter
     * uses the result as the background resource of the selected row's marker.
     */
    public static int FilterType2Color(FilterHelper.FilterType filterType){
        int res = R.color.filter_color_grey_light;
        switch (filterType){
            case IFAmaroFilter:
            case IFRiseFilter:
                res = R.color.filter_color_red_dark;
                break;
            case IFHudsonFilter:
            case IFXproIIFilter:
                res = R.color.filter_color_brown_light;
                break;
            case IFSierraFilter:
            case IFLomofiFilter:
                res = R.color.filter_color_green_dark;
                break;
            case IFEarlybirdFilter:
                res = R.color.filter_color_blue_dark;
                break;
            case IFSutroFilter:
            case IFToasterFilter:
                res = R.color.filter_color_brown;
                break;
            case IFBrannanFilter:
                res = R.color.filter_color_blue_dark_dark;
                break;
            case IFInkwellFilter:
            case IFWaldenFilter:
            case IFHefeFilter:
                res = R.color.filter_color_blue;
                break;
            case IFValenciaFilter:
                res = R.color.filter_color_red;
                break;
            case IFNashvilleFilter:
                res = R.color.filter_color_pink;
                break;
            case IF1977Filter:
            case IFLordKelvinFilter:
                res = R.color.filter_color_brown_dark;
                break;
            case IFNormalFilter:
            default:
                break;
        }
        return res;
    }
}
