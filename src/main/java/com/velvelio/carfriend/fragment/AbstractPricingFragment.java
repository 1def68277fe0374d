/*
 * Shared base for a car-pricing form that loads catalog data into year, company and model
 * spinners, restores a saved CarPart record into the spinners, health bars and body-part grids,
 * and writes the widgets back into that record. populate builds the backing lists and adapters,
 * and the selection listeners rely on them: a year change narrows the companies, and a company
 * change narrows the models. The spinner adapters are bound to the companies and models lists, so
 * updateCompanies and updateModels refill those lists in place and then notify. saveData reads
 * every widget back into car, and subclasses supply the record and the hooks around loading and
 * saving.
 */
package com.velvelio.carfriend.fragment;

import static com.velvelio.core.db.entity.CarPart.PartCondition.healthy;
import static com.velvelio.core.db.entity.CarPart.PartCondition.paintOrSmooth;
import static com.velvelio.core.db.entity.CarPart.PartCondition.replaced;

import android.content.res.Resources;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.velvelio.core.db.entity.CarPart;
import com.velvelio.carfriend.R;
import com.velvelio.carfriend.adapter.PaintPartsAdapter;
import com.velvelio.carfriend.adapter.ReplacedPartsAdapter;
import com.velvelio.carfriend.adapter.YearSpinnerAdapter;
import com.velvelio.carfriend.catalog.CarCatalog;
import com.velvelio.carfriend.catalog.CarCatalog2;
import com.velvelio.carfriend.listener.BackHandler;
import com.velvelio.carfriend.listener.FineOptionsProvider;
import com.velvelio.carfriend.model.CarModel;
import com.velvelio.carfriend.model.PartItem;
import com.velvelio.carfriend.popup.HelpPopup;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.carfriend.util.OtherAdditionalsWatcher;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.ui.IncrementView;
import com.velvelio.ui.toast.Toaster;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Subclasses must implement createCarRecord so that car is non-null afterwards, because saveData
 * dereferences car immediately after calling it.
 */
public abstract class AbstractPricingFragment extends BaseFragment2 implements BackHandler, FineOptionsProvider {

	@BindView(R.id.chassisTV) TextView chassisTV;
	@BindView(R.id.engineTV) TextView engineTV;
	@BindView(R.id.tiresTV) TextView tiresTV;
	@BindView(R.id.gearboxTV) TextView gearboxTV;
	@BindView(R.id.suspensionTV) TextView suspensionTV;
	@BindView(R.id.coolerAndHeaterTV) TextView coolerAndHeaterTV;
	@BindView(R.id.innerItemsTV) TextView innerItemsTV;

	@BindView(R.id.chassisHealthBar) DiscreteSeekBar chassisHealthBar;
	@BindView(R.id.engineHealthBar) DiscreteSeekBar engineHealthBar;
	@BindView(R.id.gearboxHealthBar) DiscreteSeekBar gearboxHealthBar;
	@BindView(R.id.suspensionHealthBar) DiscreteSeekBar suspensionHealthBar;
	@BindView(R.id.tiresHealthBar) DiscreteSeekBar tiresHealthBar;
	@BindView(R.id.coolerAndHeaterHealthBar) DiscreteSeekBar coolerAndHeaterHealthBar;
	@BindView(R.id.innerItemsHealthBar) DiscreteSeekBar innerItemsHealthBar;

	/**
	 * Index 0 is the "has body insurance" button and index 1 the "has not" button; populate and
	 * saveData both rely on this order.
	 */
	@BindViews({R.id.bodyInsuranceHaveRB, R.id.bodyInsuranceHaveNotRB}) RadioButton bodyInsuranceHaveRB[];
	@BindView(R.id.carSpinner) Spinner carSp;
	@BindView(R.id.colorSpinner) Spinner colorSp;
	@BindView(R.id.insuranceSpinner) Spinner insuranceSp;
	@BindView(R.id.insuranceDiscountSpinner) Spinner insuranceDiscountSp;
	@BindView(R.id.yearSpinner) Spinner yearSp;
	@BindView(R.id.companySpinner) Spinner companySp;
	@BindView(R.id.scrollView) ScrollView scrollView;
	@BindView(R.id.paintOrSmooth_gridView) GridView paintOrSmoothGrid;
	@BindView(R.id.replaced_gridView) GridView replacedGrid;
	@BindView(R.id.otherAdditionalsET) EditText otherAdditionalsET;
	@BindView(R.id.otherAdditionalsInc) IncrementView otherAdditionalsInc;

	@BindView(R.id.odometerET) EditText odometerET;
	@BindView(R.id.odometerInc) IncrementView odometerInc;

	protected List<CarModel> cars;

	/**
	 * Positions of each body part inside parts, recorded by setupParts as the list is built and
	 * read back by saveData when copying conditions into car.
	 */
	int linerFrontLeftIndex;
	int linerFrontRightIndex;
	int linerBackLeftIndex;
	int linerBackRightIndex;
	int doorFrontLeftIndex;
	int doorFrontRightIndex;
	int doorBackLeftIndex;
	int doorBackRightIndex;
	int rearBumperIndex;
	int frontBumperIndex;
	int trunkIndex;
	int hoodIndex;
	int columnsIndex;
	int roofIndex;
	int bodyIndex;
	/**
	 * Record being edited; null means a blank form, which makes populate and setupParts fall back
	 * to defaults and makes saveData ask the subclass to create one.
	 */
	CarPart car;

	/**
	 * Single list shared by both part grids, so a click in either grid changes the condition that
	 * the other grid shows.
	 */
	ArrayList<PartItem> parts = new ArrayList<>();
	/**
	 * Entry 0 is the "select year" prompt and the rest are numeric year strings in descending
	 * order, so any index other than 0 can be parsed as a year.
	 */
	ArrayList<String> years = new ArrayList<>();
	Resources resources;
	/**
	 * Set by onPositionChanged before populate(false) runs, so beforeLoad can already read it.
	 */
	int pendingPosition;
	private ArrayAdapter<String> modelAdapter;
	private ArrayAdapter<String> companyAdapter;
	/**
	 * Full model and company name lists from the catalog; selectedModelPosition maps a spinner
	 * label back to a cars index through allModels.
	 */
	private ArrayList<String> allModels;
	private ArrayList<String> allCompanies;
	/**
	 * Backing lists of the company and model adapters; they are cleared and refilled in place
	 * rather than replaced, so the adapters keep showing the same list objects.
	 */
	private ArrayList<String> models;
	private ArrayList<String> companies;
	/**
	 * Remembered selection that updateCompanies and updateModels use to reselect the same company
	 * and model by name after their lists are rebuilt.
	 */
	private CarModel selectedCarModel;

	protected AbstractPricingFragment(String title) {
		super(title);
	}

	/**
	 * Wires the cascade year → companies → models; the handlers read lists and adapters created by
	 * populate, so a selection event before populate has run would find them null.
	 */
	void setListeners() {
		carSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
				// Keeps selectedCarModel in step with the model spinner whenever the user picks a
				// different model.
				int carInd = selectedModelPosition();
				selectedCarModel = cars.get(carInd);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		companySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
				updateModels(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		yearSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
				// The estimate is written first, and updateCompanies then rebuilds the company
				// list and in turn the model list for the new year.
				updateOdometerFromYear();
				updateCompanies(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		odometerET.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Clears the validation error as soon as any text is present; emptying the field
				// again does not restore the error.
				if (editable.length() > 0)
					odometerET.setError(null);
			}
		});
		otherAdditionalsET.addTextChangedListener(new OtherAdditionalsWatcher(otherAdditionalsET));
	}

	/**
	 * Restores the saved odometer value, with -1 meaning "not set", so the field is cleared in
	 * that case.
	 */
	void restoreOdometer() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs 500 ms after the call, so it overwrites any estimate that
				// updateOdometerFromYear put into the field before then.
				if (car != null && car.getOdometer() != -1) {
					odometerET.setText(String.valueOf(car.getOdometer()));
				} else
					odometerET.setText("");
			}
		}, 500);
	}

	/**
	 * Builds a fresh company list for a year index: index 0 returns a clone of allCompanies, and
	 * any other index keeps the head entry plus each distinct company that has a model in that
	 * year.
	 */
	private ArrayList<String> buildCompanies(int index) {
		ArrayList<String> uniqueCompaniesByYears = new ArrayList<>();
		if (index != 0) {
			uniqueCompaniesByYears.add(allCompanies.get(0));
			int year = Integer.valueOf(years.get(index));
			List<Integer> modelsForYear = CarCatalog.getInstance().modelIdsForYear(year);
			// Starts at 1, so cars.get(0) never adds a company; the head entry comes from
			// allCompanies.get(0) instead.
			for (int i = 1; i < cars.size(); i++) {
				CarModel carModel = cars.get(i);
				if (modelsForYear.contains(carModel.getId()))
					if (!uniqueCompaniesByYears.contains(carModel.getCompany()))
						uniqueCompaniesByYears.add(carModel.getCompany());
			}
		} else
			uniqueCompaniesByYears = (ArrayList<String>) allCompanies.clone();
		return uniqueCompaniesByYears;
	}

	/**
	 * Same filter as buildCompanies, but it refills companies in place so that companyAdapter,
	 * which is bound to that list, shows the result.
	 */
	private void updateCompanies(int index) {
		companies.clear();
		if (index == 0) {
			companies.addAll(allCompanies);
		} else {
			companies.add(allCompanies.get(0));
			int year = Integer.valueOf(years.get(index));
			List<Integer> modelsForYear = CarCatalog.getInstance().modelIdsForYear(year);
			for (int i = 1; i < cars.size(); i++) {
				CarModel carModel = cars.get(i);
				if (modelsForYear.contains(carModel.getId()))
					if (!companies.contains(carModel.getCompany())) {
						companies.add(carModel.getCompany());
					}
			}
		}
		// After notifying, the previous company is reselected by name; if it has no model in the
		// new year, companyPosition returns 0 and the selection falls back to the head entry.
		companyAdapter.notifyDataSetChanged();
		int carInd = companyPosition(selectedCarModel.getCompany());
		companySp.setSelection(carInd);

		// Models are rebuilt directly with the reselected index, so the model list matches the
		// company list even if the spinner fires no selection event.
		updateModels(carInd);
	}

	/**
	 * Rebuilds models for a company index within the currently selected year, then reselects the
	 * previous model by name and refreshes selectedCarModel.
	 */
	private void updateModels(int index) {
		int selectedYearIndex = yearSp.getSelectedItemPosition();

		String selectedCompany = companies.get(index);
		models.clear();
		// Only company index 0, the "all brands" head, gets allModels' head entry; a specific
		// company's list starts with its first matching model.
		if (index == 0) {
			models.add(allModels.get(0));
		}
		List<Integer> modelIdsForSelectedYear;
		// With no year chosen, every car id counts as eligible, so only the company filter
		// applies.
		if (selectedYearIndex != 0) {
			int year = Integer.valueOf(years.get(selectedYearIndex));
			modelIdsForSelectedYear = CarCatalog.getInstance().modelIdsForYear(year);
		} else {
			modelIdsForSelectedYear = new ArrayList<>();
			for (int i = 0; i < cars.size(); i++) {
				modelIdsForSelectedYear.add(cars.get(i).getId());
			}
		}
		// A car is kept when the company is "all brands" or matches case-insensitively, and only
		// if its id is in the year's id list.
		for (int i = 1; i < cars.size(); i++) {
			CarModel carModel = cars.get(i);
			boolean eligible = true;
			if (index == 0 || selectedCompany.equalsIgnoreCase(carModel.getCompany()))
				eligible = true;
			else
				eligible = false;

			if (eligible)
				if (modelIdsForSelectedYear.contains(carModel.getId())) {
					models.add(carModel.getName());
				}
		}
		modelAdapter.notifyDataSetChanged();
		// If the old model is no longer listed, modelPosition returns 0 and the spinner moves to
		// the first entry.
		int carInd = modelPosition(selectedCarModel.getName());
		carSp.setSelection(carInd);

		// Reads selectedCarModel back from the spinner, because the spinner's position has just
		// been changed to a possibly different model.
		int carInd2 = selectedModelPosition();
		selectedCarModel = cars.get(carInd2);
	}

	/**
	 * Fills the odometer with an estimate of 20000 per year of age; for example, a car two years
	 * older than the current year gets 40000.
	 */
	void updateOdometerFromYear() {
		int currentYear = currentYear();
		String s = (String) yearSp.getSelectedItem();
		// The "select year" prompt fails this digit check, so choosing it leaves the odometer text
		// untouched.
		if (s.matches("\\d+")) {
			int d = Integer.valueOf(s);
			// estimated distance: 20000 per year of age, or a share of it for a car from this year
			int age = (currentYear - d) * 20000;
			// A car from the current year gets a part-year share instead: in month 3 it gets 3 *
			// 20000 / 12 = 5000.
			int firstYearOdometer = currentMonth() * 20000 / 12;
			if (age == 0)
				age = firstYearOdometer;
			odometerET.setText(String.valueOf(age));
		}
	}

	int currentYear() {
		return DateUtils.toSolarDate(DateUtils.fromMillis(System.currentTimeMillis())).getYear();
	}

	int currentMonth() {
		return DateUtils.toSolarDate(DateUtils.fromMillis(System.currentTimeMillis())).getMonth();
	}

	/**
	 * Loads all catalog lists and widget values; clean = true skips beforeLoad and resets widgets
	 * to defaults when there is no record, while clean = false keeps the current widgets if car is
	 * null.
	 */
	void populate(boolean clean) {
		if (!clean)
			beforeLoad();
		cars = CarCatalog2.getInstance().getPricingCars();
		allModels = CarCatalog2.getInstance().getModelNames();
		allCompanies = CarCatalog2.getInstance().getCompanyNames();

		// Years run from the current year down to 1380 inclusive, after the prompt entry at
		// position 0.
		years.clear();
		years.add(a(R.string.select_year));
		for (int i = currentYear(); i >= 1380; i--) {
			years.add(String.valueOf(i));
		}

		YearSpinnerAdapter yearAdap = new YearSpinnerAdapter(r(), years);
		yearAdap.notifyDataSetChanged();
		yearSp.setAdapter(yearAdap);
		// Yields the spinner position of the record's saved year, or 0 (the prompt) when there is
		// no record or no matching entry.
		int yearIndex = findSavedYearPosition();
		yearSp.setSelection(yearIndex, false);

		// The company list is built for the saved year before the company adapter exists, so it is
		// bound to an already-filtered list.
		companies = buildCompanies(yearIndex);

		// Must run after buildCompanies, because it also forces the "all brands" entry to the head
		// of companies.
		ensureAllOptions();

		companyAdapter = new ArrayAdapter<>(t(), R.layout.adapter_text_view_gravity_left, companies);
		companyAdapter.notifyDataSetChanged();
		companySp.setAdapter(companyAdapter);

		// A record with carId 0 or less, or no record at all, starts from catalog car 0.
		if (car != null && car.getCarId() > 0)
			selectedCarModel = CarCatalog2.getInstance().getCar(car.getCarId());
		else
			selectedCarModel = CarCatalog2.getInstance().getCar(0);
		int companySelindx = companyPosition(selectedCarModel.getCompany());
		// When the company resolves to index 0 and the load is not clean, the spinner keeps
		// whatever selection it already had.
		if (companySelindx != 0)
			companySp.setSelection(companySelindx, false);
		else if (clean)
			companySp.setSelection(0, false);

		// Cloning allModels keeps updateModels' later clear() from emptying the master list.
		if (companySelindx != 0)
			models = CarCatalog2.getInstance().getModelNamesOfCompany(companies.get(companySelindx));
		else
			models = (ArrayList<String>) allModels.clone();
		modelAdapter = new ArrayAdapter<>(t(), R.layout.adapter_text_view_gravity_left, models);
		modelAdapter.notifyDataSetChanged();
		carSp.setAdapter(modelAdapter);

		ArrayAdapter colorAdapter = new ArrayAdapter<>(t(), R.layout.adapter_text_view_gravity_left, resources.getStringArray(R.array.color_ids));
		colorAdapter.notifyDataSetChanged();
		colorSp.setAdapter(colorAdapter);

		ArrayAdapter remaingMonthAdapter = new ArrayAdapter<>(t(), R.layout.adapter_text_view_gravity_left, resources.getStringArray(R.array.remaining_months_from_insurance));
		remaingMonthAdapter.notifyDataSetChanged();
		insuranceSp.setAdapter(remaingMonthAdapter);

		ArrayAdapter discountAdapter = new ArrayAdapter<>(t(), R.layout.adapter_text_view_gravity_left, resources.getStringArray(R.array.insurance_discount));
		discountAdapter.notifyDataSetChanged();
		insuranceDiscountSp.setAdapter(discountAdapter);

		if (car != null) {
			colorSp.setSelection(car.getColor());
			insuranceSp.setSelection(car.getInsuranceMonths());
			insuranceDiscountSp.setSelection(car.getInsuranceDiscount());
			// Saved health values are written to the bars as raw progress; the displayed
			// percentage is derived from them in bindHealthBar.
			bodyInsuranceHaveRB[car.hasBodyInsurance() ? 0 : 1].setChecked(true);

			engineHealthBar.setProgress(car.getEngineHealth());
			gearboxHealthBar.setProgress(car.getGearboxHealth());
			chassisHealthBar.setProgress(car.getChassisHealth());
			suspensionHealthBar.setProgress(car.getSuspensionHealth());
			tiresHealthBar.setProgress(car.getTiresHealth());
			coolerAndHeaterHealthBar.setProgress(car.getCoolerAndHeaterHealth());
			innerItemsHealthBar.setProgress(car.getInnerItemsHealth());
			// -1 marks "no extra amount", and saveData stores -1 whenever the parsed value is 0,
			// so an entered 0 reloads as an empty field.
			if (car.getOtherAdditionals() != -1)
				otherAdditionalsET.setText(CurrencyFormatter.format(car.getOtherAdditionals()));
			else
				otherAdditionalsET.setText("");
		} else if (clean) {
			colorSp.setSelection(0);
			insuranceSp.setSelection(0);
			insuranceDiscountSp.setSelection(0);
			bodyInsuranceHaveRB[1].setChecked(true);

			// Progress 5 is shown as 5 * 20 = 100% by bindHealthBar.
			engineHealthBar.setProgress(5);
			gearboxHealthBar.setProgress(5);
			chassisHealthBar.setProgress(5);
			suspensionHealthBar.setProgress(5);
			tiresHealthBar.setProgress(5);
			coolerAndHeaterHealthBar.setProgress(5);
			innerItemsHealthBar.setProgress(5);
			otherAdditionalsET.setText("");
		}
		otherAdditionalsInc.setComponent(otherAdditionalsET);
		odometerInc.setComponent(odometerET);
		bindHealthBars();
		setupParts();
	}

	private void bindHealthBars() {
		bindHealthBar(engineHealthBar, engineTV, R.string.engine);
		bindHealthBar(gearboxHealthBar, gearboxTV, R.string.gearbox);
		bindHealthBar(chassisHealthBar, chassisTV, R.string.chassis);
		bindHealthBar(suspensionHealthBar, suspensionTV, R.string.suspension);
		bindHealthBar(tiresHealthBar, tiresTV, R.string.tires);
		bindHealthBar(coolerAndHeaterHealthBar, coolerAndHeaterTV, R.string.cooler_and_heater);
		bindHealthBar(innerItemsHealthBar, innerItemsTV, R.string.inner_items);
	}

	/**
	 * Shows the label followed by progress × 20 as a percentage, both at once and on every change;
	 * Locale.US keeps the digits ASCII whatever the device locale is.
	 */
	private void bindHealthBar(final DiscreteSeekBar seekBar, final TextView tv, int tag) {
		final String prefix = a(tag) + " ";
		tv.setText(String.format(Locale.US, "%s%d%%", prefix, seekBar.getProgress() * 20));

		seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
			@Override
			public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

			}

			@Override
			public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

			}

			@Override
			public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean b) {
				tv.setText(String.format(Locale.US, "%s%d%%", prefix, i * 20));
			}
		});
	}

	/**
	 * Rebuilds parts in a fixed order, with every part healthy for a new record or restored from
	 * the record's stored PartCondition ordinals.
	 */
	private void setupParts() {
		parts.clear();
		if (car == null) {
			// Each index is taken as parts.size() just before its add, so reordering these pairs
			// keeps the index fields correct.
			linerFrontLeftIndex = parts.size();
			parts.add(new PartItem(R.string.liner_front_left, healthy));
			linerFrontRightIndex = parts.size();
			parts.add(new PartItem(R.string.liner_front_right, healthy));
			linerBackLeftIndex = parts.size();
			parts.add(new PartItem(R.string.liner_back_left, healthy));
			linerBackRightIndex = parts.size();
			parts.add(new PartItem(R.string.liner_back_right, healthy));
			doorFrontLeftIndex = parts.size();
			parts.add(new PartItem(R.string.door_front_left, healthy));
			doorFrontRightIndex = parts.size();
			parts.add(new PartItem(R.string.door_front_right, healthy));
			doorBackLeftIndex = parts.size();
			parts.add(new PartItem(R.string.door_back_left, healthy));
			doorBackRightIndex = parts.size();
			parts.add(new PartItem(R.string.door_back_right, healthy));
			rearBumperIndex = parts.size();
			parts.add(new PartItem(R.string.rear_bumper, healthy));
			frontBumperIndex = parts.size();
			parts.add(new PartItem(R.string.front_bumper, healthy));
			trunkIndex = parts.size();
			parts.add(new PartItem(R.string.trunk, healthy));
			hoodIndex = parts.size();
			parts.add(new PartItem(R.string.hood, healthy));
			columnsIndex = parts.size();
			parts.add(new PartItem(R.string.columns, healthy));
			roofIndex = parts.size();
			parts.add(new PartItem(R.string.roof, healthy));
			bodyIndex = parts.size();
			parts.add(new PartItem(R.string.body, healthy));
		} else {
			linerFrontLeftIndex = parts.size();
			// The record stores enum ordinals, so values()[n] depends on the PartCondition order;
			// changing that order would change the meaning of saved data.
			parts.add(new PartItem(R.string.liner_front_left, CarPart.PartCondition.values()[car.getLinerFrontLeft()]));
			linerFrontRightIndex = parts.size();
			parts.add(new PartItem(R.string.liner_front_right, CarPart.PartCondition.values()[car.getLinerFrontRight()]));
			linerBackLeftIndex = parts.size();
			parts.add(new PartItem(R.string.liner_back_left, CarPart.PartCondition.values()[car.getLinerBackLeft()]));
			linerBackRightIndex = parts.size();
			parts.add(new PartItem(R.string.liner_back_right, CarPart.PartCondition.values()[car.getLinerBackRight()]));
			doorFrontLeftIndex = parts.size();
			parts.add(new PartItem(R.string.door_front_left, CarPart.PartCondition.values()[car.getDoorFrontLeft()]));
			doorFrontRightIndex = parts.size();
			parts.add(new PartItem(R.string.door_front_right, CarPart.PartCondition.values()[car.getDoorFrontRight()]));
			doorBackLeftIndex = parts.size();
			parts.add(new PartItem(R.string.door_back_left, CarPart.PartCondition.values()[car.getDoorBackLeft()]));
			doorBackRightIndex = parts.size();
			parts.add(new PartItem(R.string.door_back_right, CarPart.PartCondition.values()[car.getDoorBackRight()]));
			rearBumperIndex = parts.size();
			parts.add(new PartItem(R.string.rear_bumper, CarPart.PartCondition.values()[car.getRearBumper()]));
			frontBumperIndex = parts.size();
			parts.add(new PartItem(R.string.front_bumper, CarPart.PartCondition.values()[car.getFrontBumper()]));
			trunkIndex = parts.size();
			parts.add(new PartItem(R.string.trunk, CarPart.PartCondition.values()[car.getTrunk()]));
			hoodIndex = parts.size();
			parts.add(new PartItem(R.string.hood, CarPart.PartCondition.values()[car.getHood()]));
			columnsIndex = parts.size();
			parts.add(new PartItem(R.string.columns, CarPart.PartCondition.values()[car.getColumns()]));
			roofIndex = parts.size();
			parts.add(new PartItem(R.string.roof, CarPart.PartCondition.values()[car.getRoof()]));
			bodyIndex = parts.size();
			parts.add(new PartItem(R.string.body, CarPart.PartCondition.values()[car.getBody()]));
		}
		// Both adapters wrap the same parts list, which is why each click handler below notifies
		// both of them.
		final PaintPartsAdapter paintAdapter = new PaintPartsAdapter(t(), parts);
		paintOrSmoothGrid.setAdapter(paintAdapter);
		final ReplacedPartsAdapter replacedAdapter = new ReplacedPartsAdapter(t(), parts);
		replacedGrid.setAdapter(replacedAdapter);
		// toggles the paint/smooth state of the clicked part, keeping its replaced state
		paintOrSmoothGrid.setOnItemClickListener((adapterView, view, i, l) ->
		{
			// A condition not named in the switch falls to default and is treated like healthy,
			// becoming paintOrSmooth.
			switch (parts.get(i).getCondition()) {
				case paintOrSmooth:
					parts.get(i).setCondition(healthy);
					break;
				case replacedAndPaintOrSmooth:
					parts.get(i).setCondition(replaced);
					break;
				case replaced:
					parts.get(i).setCondition(CarPart.PartCondition.replacedAndPaintOrSmooth);
					break;
				case healthy:
				default:
					parts.get(i).setCondition(paintOrSmooth);
			}
			paintAdapter.notifyDataSetChanged();
			replacedAdapter.notifyDataSetChanged();
		});
		// toggles the replaced state of the clicked part
		replacedGrid.setOnItemClickListener((adapterView, view, i, l) ->
		{
			// Mirror of the paint toggle: healthy↔replaced and
			// paintOrSmooth↔replacedAndPaintOrSmooth, with the paint/smooth state kept.
			switch (parts.get(i).getCondition()) {
				case replaced:
					parts.get(i).setCondition(healthy);
					break;
				case replacedAndPaintOrSmooth:
					parts.get(i).setCondition(paintOrSmooth);
					break;
				case paintOrSmooth:
					parts.get(i).setCondition(CarPart.PartCondition.replacedAndPaintOrSmooth);
					break;
				case healthy:
				default:
					parts.get(i).setCondition(replaced);
			}
			paintAdapter.notifyDataSetChanged();
			replacedAdapter.notifyDataSetChanged();
		});
	}

	/**
	 * Each help handler inflates the same qa_tv layout, puts its own help string into it and shows
	 * it in a HelpPopup for its button id.
	 */
	@OnClick(R.id.engineHelp)
	void engineHelp() {
		View layout = LayoutInflater.from(r()).inflate(R.layout.qa_tv, null);
		TextView tv = layout.findViewById(R.id.tv);
		tv.setText(R.string.engine_help);
		HelpPopup qaDialog = new HelpPopup(r(), layout);
		qaDialog.show(h(R.id.engineHelp));
	}

	@OnClick(R.id.gearboxHelp)
	void gearboxHelp() {
		View layout = LayoutInflater.from(r()).inflate(R.layout.qa_tv, null);
		TextView tv = layout.findViewById(R.id.tv);
		tv.setText(R.string.gearbox_help);
		HelpPopup qaDialog = new HelpPopup(r(), layout);
		qaDialog.show(h(R.id.gearboxHelp));
	}

	@OnClick(R.id.chassisHelp)
	void chassisHelp() {
		View layout = LayoutInflater.from(r()).inflate(R.layout.qa_tv, null);
		TextView tv = layout.findViewById(R.id.tv);
		tv.setText(R.string.chassis_help);
		HelpPopup qaDialog = new HelpPopup(r(), layout);
		qaDialog.show(h(R.id.chassisHelp));
	}

	@OnClick(R.id.suspensionHelp)
	void suspensionHelp() {
		View layout = LayoutInflater.from(r()).inflate(R.layout.qa_tv, null);
		TextView tv = layout.findViewById(R.id.tv);
		tv.setText(R.string.suspension_help);
		HelpPopup qaDialog = new HelpPopup(r(), layout);
		qaDialog.show(h(R.id.suspensionHelp));
	}

	@OnClick(R.id.tiresHelp)
	void tiresHelp() {
		View layout = LayoutInflater.from(r()).inflate(R.layout.qa_tv, null);
		TextView tv = layout.findViewById(R.id.tv);
		tv.setText(R.string.tires_help);
		HelpPopup qaDialog = new HelpPopup(r(), layout);
		qaDialog.show(h(R.id.tiresHelp));
	}

	@OnClick(R.id.coolerAndHeatherHelp)
	void coolerAndHeatherHelp() {
		View layout = LayoutInflater.from(r()).inflate(R.layout.qa_tv, null);
		TextView tv = layout.findViewById(R.id.tv);
		tv.setText(R.string.cooler_and_heather_help);
		HelpPopup qaDialog = new HelpPopup(r(), layout);
		qaDialog.show(h(R.id.coolerAndHeatherHelp));
	}

	@OnClick(R.id.innerItemsHelp)
	void innerItemsHelp() {
		View layout = LayoutInflater.from(r()).inflate(R.layout.qa_tv, null);
		TextView tv = layout.findViewById(R.id.tv);
		tv.setText(R.string.inner_items_help);
		HelpPopup qaDialog = new HelpPopup(r(), layout);
		qaDialog.show(h(R.id.innerItemsHelp));
	}

	/**
	 * Clearing car before populate(true) makes every branch take its default path, which resets
	 * spinners, bars, the extra-amount field and parts.
	 */
	@OnClick(R.id.refresh)
	void refresh() {
		car = null;
		populate(true);
		Toaster.show(a(R.string.refresh_done));
	}

	// puts the "all brands" entry at the head of the company lists
	private void ensureAllOptions() {
		// If "all brands" is not first, it is moved to the head when present; otherwise the list
		// is checked for an "all companies" entry.
		boolean reload = false;
		String all_brands = a(R.string.all_brands);
		if (!allCompanies.get(0).equalsIgnoreCase(all_brands)) {
			int allseek = allCompanies.indexOf(all_brands);
			if (allseek < 0)
				reload = true;
			else {
				allCompanies.remove(allseek);
				allCompanies.add(0, all_brands);
			}
		}

		// When "all companies" is at the head it is renamed to "all brands"; when it appears
		// elsewhere it is removed and "all brands" is inserted first; when neither exists,
		// allCompanies stays as it is.
		if (reload) {
			String all_companies = a(R.string.all_companies);
			if (!allCompanies.get(0).equalsIgnoreCase(all_companies)) {
				int allseek = allCompanies.indexOf(all_companies);
				if (allseek >= 0) {
					allCompanies.remove(allseek);
					allCompanies.add(0, all_brands);
				}
			} else
				allCompanies.set(0, all_brands);
		}

		// Guarantees a single "all brands" entry at index 0 of companies, removing a later
		// duplicate before inserting it at the head.
		if (!companies.get(0).equalsIgnoreCase(all_brands)) {
			int allseek = companies.indexOf(all_brands);
			if (allseek != -1)
				companies.remove(allseek);
			companies.add(0, all_brands);
		}
	}

	/**
	 * Scans the year spinner for the record's year as a string, and the last match wins; a saved
	 * year of 0 matches nothing and yields 0.
	 */
	private int findSavedYearPosition() {
		int yearIndex = 0;
		if (car != null) {
			String modelYearStr = String.valueOf(car.getYear());
			for (int i = 0; i < yearSp.getCount(); i++) {
				if (yearSp.getItemAtPosition(i).equals(modelYearStr))
					yearIndex = i;
			}
		}
		return yearIndex;
	}

	/**
	 * Both lookups map a missing name (-1) to 0, the head entry of their list.
	 */
	private int companyPosition(String sb) {
		int helyo = companies.indexOf(sb);
		if (helyo == -1)
			helyo = 0;
		return helyo;
	}

	private int modelPosition(String sb) {
		int helyo = models.indexOf(sb);
		if (helyo == -1)
			helyo = 0;
		return helyo;
	}

	/**
	 * Maps the model spinner's label to a cars index through allModels; an unknown label gives 0.
	 */
	public int selectedModelPosition() {
		Object obj = carSp.getSelectedItem();
		String selectedModel = obj.toString();
		int idx = allModels.indexOf(selectedModel);
		if (idx == -1)
			idx = 0;
		// When allModels is longer than cars, an index past the end is replaced by a
		// case-insensitive name search over cars, with 0 when nothing matches.
		if (idx >= cars.size()) {
			for (int i = 0, n = cars.size(); i < n; i++) {
				CarModel model = cars.get(i);
				if (model.getName().equalsIgnoreCase(selectedModel)) {
					return i;
				}
			}
			return 0;
		}
		return idx;
	}

	/**
	 * Copies the whole form into car; when car is null the subclass creates it first, and
	 * afterSave runs last.
	 */
	void saveData() {
		if (car == null)
			createCarRecord();
		car.setStamp(AppUtils.currentStamp());

		// Both the cars index and the catalog id are stored, and populate restores the selection
		// from the id.
		int carIdx = selectedModelPosition();
		selectedCarModel = cars.get(carIdx);
		car.setCarIndex(carIdx);
		car.setCarId(selectedCarModel.getId());

		car.setColor(colorSp.getSelectedItemPosition());
		String selectedYear = (String) yearSp.getSelectedItem();
		// The non-numeric prompt is saved as year 0, which findSavedYearPosition later maps back
		// to the prompt.
		car.setYear(selectedYear.matches("\\d+") ? Integer.valueOf(selectedYear) : 0);
		car.setInsuranceMonths(insuranceSp.getSelectedItemPosition());
		car.setInsuranceDiscount(insuranceDiscountSp.getSelectedItemPosition());
		car.setBodyInsurance(bodyInsuranceHaveRB[0].isChecked());

		// Each part's condition is stored as its enum ordinal, the same form setupParts reads
		// back.
		car.setLinerFrontRight(parts.get(linerFrontRightIndex).getCondition().ordinal());
		car.setLinerFrontLeft(parts.get(linerFrontLeftIndex).getCondition().ordinal());
		car.setLinerBackRight(parts.get(linerBackRightIndex).getCondition().ordinal());
		car.setLinerBackLeft(parts.get(linerBackLeftIndex).getCondition().ordinal());
		car.setDoorFrontRight(parts.get(doorFrontRightIndex).getCondition().ordinal());
		car.setDoorFrontLeft(parts.get(doorFrontLeftIndex).getCondition().ordinal());
		car.setDoorBackRight(parts.get(doorBackRightIndex).getCondition().ordinal());
		car.setDoorBackLeft(parts.get(doorBackLeftIndex).getCondition().ordinal());
		car.setFrontBumper(parts.get(frontBumperIndex).getCondition().ordinal());
		car.setRearBumper(parts.get(rearBumperIndex).getCondition().ordinal());
		car.setHood(parts.get(hoodIndex).getCondition().ordinal());
		car.setTrunk(parts.get(trunkIndex).getCondition().ordinal());
		car.setRoof(parts.get(roofIndex).getCondition().ordinal());
		car.setBody(parts.get(bodyIndex).getCondition().ordinal());
		car.setColumns(parts.get(columnsIndex).getCondition().ordinal());

		car.setEngineHealth(engineHealthBar.getProgress());
		car.setGearboxHealth(gearboxHealthBar.getProgress());
		car.setChassisHealth(chassisHealthBar.getProgress());
		car.setSuspensionHealth(suspensionHealthBar.getProgress());
		car.setCoolerAndHeaterHealth(coolerAndHeaterHealthBar.getProgress());
		car.setTiresHealth(tiresHealthBar.getProgress());
		car.setInnerItemsHealth(innerItemsHealthBar.getProgress());

		long otherAdditionals = CurrencyFormatter.parse(otherAdditionalsET.getText().toString());
		// A parsed amount of 0 is stored as -1, the "not set" marker that populate turns into an
		// empty field.
		car.setOtherAdditionals(otherAdditionals == 0 ? -1 : otherAdditionals);
		afterSave();
	}

	/**
	 * The form is saved before the parent's c() runs, so edits are kept.
	 */
	@Override
	public void c() {
		saveData();
		super.c();
	}

	/**
	 * Saves the current form, records the new position and reloads with clean = false, so
	 * beforeLoad runs before the widgets are refilled.
	 */
	@Override
	public void onPositionChanged(int position) {
		saveData();
		pendingPosition = position;
		populate(false);
	}

	/**
	 * Must assign a non-null car, because saveData uses it straight after this call.
	 */
	protected abstract void createCarRecord();

	/**
	 * Called only by populate(false), before any catalog data is loaded.
	 */
	abstract void beforeLoad();

	/**
	 * Called at the end of saveData, after every field of car has been set.
	 */
	protected abstract void afterSave();

}
